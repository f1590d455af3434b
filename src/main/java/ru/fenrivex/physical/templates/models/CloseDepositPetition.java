/*
 * Builds and drives a form for a petition to close a deposit ahead of time. The nested Builder
 * turns a deposit, a list of destination assets and two warning texts into default values and a
 * single block of fields, then constructs the model. The constructor registers binders that feed
 * the deposit and the assets into their pickers. Once the layout exists, onLayoutCreated makes the
 * descriptive fields read-only and caches the destination picker and the consent switch.
 * validateFields and getPaymentObject read those cached views, so they depend on onLayoutCreated
 * having run first. getPaymentObject packs the deposit's bank system id, the chosen destination
 * and the consent value into a PetitionsSaveRequest.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.templates.views.TWarningInfoView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

public class CloseDepositPetition extends AbstractTemplateModel {

    /**
     * The Builder uses these same constants both as field names when adding views and as keys in
     * the defaults Bundle, which is how each default value reaches its view.
     */
    public static final String FIELD_NAME = "name";
    public static final String FIELD_DEPOSIT = "deposit";
    public static final String FIELD_RATE = "rate";
    public static final String FIELD_BALANCE = "balance";
    public static final String FIELD_END_DATE = "";
    public static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_ACCEPT_SWITCH = "accept";
    public static final String FIELD_INFO = "info";
    /**
     * These keys name entries in the saved request's fields map rather than form fields.
     */
    private static final String FIELD_BANK_SYSTEM_ID = "depositBankSystemId";

    private static final String FIELD_AGREE_TO_TERMS = "agreeToTerms";

    private static final String FIELD_ACCOUNT_FOR_TRANSFER = "accountForTransfer";

    /**
     * Used only as an error code that getFieldByErrorCode maps to the destination picker.
     */
    private static final String FIELD_CARD = "card";

    public static final String PETITION_CODE = "closing_deposit_ahead_of_time";

    /**
     * Supplies the bank system id for the request and the currency for the balance view.
     */
    private final DepositAsset deposit;

    /**
     * Both views are assigned in onLayoutCreated and stay null until then.
     */
    private AssetPicker fieldAsset;
    private TSwitch acceptCheckBox;

    private CloseDepositPetition(Context context,
                                 IsFrontApi isFrontApi,
                                 List<TemplateBlock> blocks,
                                 List<TemplateField> fields,
                                 List<Asset<?>> assets,
                                 DepositAsset deposit,
                                 Bundle defaultValues) {

        super(context, blocks, fields, defaultValues);
        this.deposit = deposit;
        // The deposit picker gets a one-item list holding only this deposit, while the account
        // picker gets every asset passed to the builder.
        dataBinders.put(FIELD_DEPOSIT, (closeDepositPetition, accountPicker)
                -> ((AssetPicker) accountPicker).setAssets(Collections.<Asset<?>>singletonList(deposit)));

        dataBinders.put(FIELD_ACCOUNT, (closeDepositPetition, assetPicker)
                -> ((AssetPicker) assetPicker).setAssets(assets));
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest paymentPhysical = new PetitionsSaveRequest();
        paymentPhysical.itemCode = PETITION_CODE;

        HashMap<String, Object> entities = new HashMap<>();
        paymentPhysical.fields = entities;

        // Put before the selection check, so even an early return carries the deposit's bank
        // system id.
        entities.put(FIELD_BANK_SYSTEM_ID, deposit.bankSystemId());

        Asset<?> selectedAsset = fieldAsset.getSelectedAsset();
        // With no destination chosen, the request goes out without transfer account or consent
        // entries.
        if (selectedAsset == null) {
            return paymentPhysical;
        }
        // Account assets are sent by id, and any other asset type by its account number.
        if (selectedAsset instanceof AccountAsset) {
            entities.put(FIELD_ACCOUNT_FOR_TRANSFER, selectedAsset.id());
        } else {
            entities.put(FIELD_ACCOUNT_FOR_TRANSFER, selectedAsset.accountNumber());
        }

        // Reads the switch through getValue, whereas validateFields checks getCurrentValue.
        entities.put(FIELD_AGREE_TO_TERMS, acceptCheckBox.getValue());

        return paymentPhysical;
    }

    /**
     * Returns null when no view exists for the deposit field, as well as when nothing is selected.
     */
    public Asset<?> getSelectedAssetDeposit() {
        AssetPicker assetPicker = (AssetPicker) getViewByFieldName(FIELD_DEPOSIT);
        return assetPicker == null ? null : assetPicker.getSelectedAsset();
    }

    public Asset<?> getSelectedAssetAccount() {
        AssetPicker assetPicker = (AssetPicker) getViewByFieldName(FIELD_ACCOUNT);
        return assetPicker == null ? null : assetPicker.getSelectedAsset();
    }

    @Override
    protected void onLayoutCreated(ViewGroup viewGroup) {
        TAssetPicker tDepositPicker = (TAssetPicker) getViewByFieldName(FIELD_DEPOSIT);
        TDate tEndDate = (TDate) getViewByFieldName(FIELD_END_DATE);
        TAmount tBalance = (TAmount) getViewByFieldName(FIELD_BALANCE);
        TEdit name = (TEdit) getViewByFieldName(FIELD_NAME);
        TWarningInfoView texInfoBlock = (TWarningInfoView) getViewByFieldName(FIELD_INFO);
        // Reuses the info block's own layout params with the left margin set to 0 dp, keeps the
        // other margins, and applies the same params object to the header and the content.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) texInfoBlock.getLayoutParams();
        lp.setMargins(ResUtils.dp2px(getContext(), 0), lp.topMargin, lp.rightMargin, lp.bottomMargin);

        texInfoBlock.getHeader().setLayoutParams(lp);
        texInfoBlock.getContent().setLayoutParams(lp);
        name.setUserInteractionEnabled(false);
        name.setIconEnabled(false);

        TEdit rate = (TEdit) getViewByFieldName(FIELD_RATE);
        rate.setUserInteractionEnabled(false);
        rate.setIconEnabled(false);

        // Cached for validateFields and getPaymentObject.
        acceptCheckBox = (TSwitch) getViewByFieldName(FIELD_ACCEPT_SWITCH);
        tBalance.setUserInteractionEnabled(false);
        tBalance.setCurrency(deposit.currency());
        tBalance.setIconEnabled(false);
        tEndDate.setUserInteractionEnabled(false);
        tEndDate.setIconEnabled(false);
        tDepositPicker.setUserInteractionEnabled(false);
        tDepositPicker.setCustomTitle(getContext().getString(R.string.close_deposit_deposit));
        acceptCheckBox.removeIcon();

        // Cached so getPaymentObject and getFieldByErrorCode can reach the destination picker
        // without a lookup.
        fieldAsset = (AssetPicker) getViewByFieldName(FIELD_ACCOUNT);
        fieldAsset.setPayerMode(false);
    }

    @Override
    public boolean validateFields() {
        // An unset consent switch fails at once, so the base validation does not run in that case.
        if (!acceptCheckBox.getCurrentValue()) {
            return false;
        }

        return super.validateFields();
    }

    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        // A null code returns null without consulting the base class.
        if (errorCode == null) return null;

        if (FIELD_CARD.equals(errorCode)) {
            return fieldAsset;
        }

        return super.getFieldByErrorCode(errorCode);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CloseDepositPetition> {


        private List<Asset<?>> assets;
        private DepositAsset deposit;
        private String warning;
        private String agreeToTerms;

        public Builder(Context context) {
            super(context);
        }

        public void setDeposit(Deposit deposit) {
            this.deposit = new DepositAsset(deposit);
        }

        public void setAssets(List<Asset<?>> assets) {
            // A null list becomes an empty one, so build rejects assets only when setAssets was
            // never called.
            this.assets = assets == null ? Collections.<Asset<?>>emptyList() : assets;
        }

        /**
         * The first text becomes the info block's content and the second the consent switch's
         * label; a null pair throws a NullPointerException.
         */
        public void setWarnings(Pair<String, String> warnings) {
            this.warning = warnings.first;
            this.agreeToTerms = warnings.second;
        }

        @Override
        public CloseDepositPetition build() {

            if (deposit == null) {
                throw new IllegalArgumentException("deposit == null");
            }

            if (assets == null) {
                throw new IllegalArgumentException("assets == null");
            }

            // putString replaces existing keys, so the values below override any caller-supplied
            // defaults for the same fields.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            defaultValues.putString(FIELD_DEPOSIT, deposit.id());
            defaultValues.putString(FIELD_NAME, deposit.name());
            // The rate is concatenated with a percent sign, so a rate of 7.5 becomes "7.5%".
            defaultValues.putString(FIELD_RATE, deposit.value().rate + "%");
            defaultValues.putString(FIELD_BALANCE, deposit.formattedBalance());
            defaultValues.putString(FIELD_END_DATE, String.format(deposit.value().endDate, Format.FORMAT_STANDARD));
            defaultValues.putString(FIELD_INFO, warning);


            // Preselects the destination from the deposit's closing account only when that value
            // is non-empty; otherwise any existing default for the account field is kept.
            if (deposit.value() != null && !TextUtils.isEmpty(deposit.value().closeAccount)) {
                defaultValues.putString(FIELD_ACCOUNT, deposit.value().closeAccount);
            }

            // Every field is added to block 0, and the view kinds chosen here must match the casts
            // in onLayoutCreated, such as addDate for TDate and addAmountEdit for TAmount.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addEdit(FIELD_NAME, R.string.close_deposit_name)
                    .addEdit(FIELD_RATE, R.string.close_deposit_rate)
                    .addAccountCombo(FIELD_DEPOSIT, R.string.close_deposit_deposit)
                    .addAmountEdit(FIELD_BALANCE, R.string.close_deposit_balance, 0)
                    .addDate(FIELD_END_DATE, R.string.close_deposit_end_date, 0)
                    .addWarningInfo(FIELD_INFO, 0, 0)
                    .addAccountCombo(FIELD_ACCOUNT, R.string.close_deposit_account)
                    .addSwitch(FIELD_ACCEPT_SWITCH, agreeToTerms)
                    .buildBlock();

            // Blocks and fields are read from the builder only after build() has run.
            builder.build();

            return new CloseDepositPetition(context, isFrontApi,
                    builder.getBlocks(),
                    builder.getFields(),
                    assets,
                    deposit,
                    defaultValues);
        }

    }
}
