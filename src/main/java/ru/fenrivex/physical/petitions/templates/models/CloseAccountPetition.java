/*
 * Models the petition form for closing one bank account. The nested Builder takes the account, the
 * asset list and a warning/terms text pair. It writes the account's id, name, formatted balance,
 * currency and warning into the default values and lays out one block of fields. The constructor
 * registers binders that feed asset lists to picker views. onLayoutCreated makes the shown fields
 * read-only and keeps the consent switch, and getPaymentObject turns the account number and that
 * switch's value into a save request. getPaymentObject relies on onLayoutCreated having run first,
 * since it reads the switch stored there.
 */
package ru.fenrivex.physical.petitions.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.templates.views.TWarningInfoView;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

/**
 * Petition for closing bank account
 */
public class CloseAccountPetition extends AbstractTemplateModel {

    /**
     * Sent as the item code of every save request and also returned as this petition's code.
     */
    public static final String PETITION_CODE = "closing_account";

    public static final String DISPLAY_FIELD_ASSET = "asset";

    /**
     * Form field keys; each also names the default value that prefills the view with the same key.
     */
    private static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_DEPOSIT = "deposit";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_BALANCE = "balance";
    public static final String FIELD_CURRENCY = "currency";
    public static final String FIELD_INFO = "info";

    /**
     * Keys of the request payload built by getPaymentObject, separate from the form field keys.
     */
    private static final String FIELD_ACCOUNT_NUMBER = "accountNumber";
    public static final String FIELD_ACCEPT_SWITCH = "accept";

    private static final String FIELD_AGREE_TO_TERMS = "agreeToTerms";

    /**
     * Account being closed. It supplies the currency for the balance view, the single asset for
     * the deposit binder and the number sent in the request.
     */
    private final AccountAsset account;

    /**
     * Set only in onLayoutCreated, so it is null until the layout exists.
     */
    private TSwitch acceptCheckBox;

    public static class Builder extends AbstractTemplateModel.Builder<CloseAccountPetition> {

        private AccountAsset account;
        private List<Asset<?>> assets;
        private String warning;
        private String agreeToTerms;

        public Builder(Context context) {
            super(context);
        }

        /**
         * Wraps the API model so the form can read its id, name, balance and currency through the
         * asset type.
         */
        public void setAccount(Account account) {
            this.account = new AccountAsset(account);
        }

        /**
         * A null list is stored as an empty one, so build() fails on assets only when this setter
         * was never called.
         */
        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets == null ? Collections.<Asset<?>>emptyList() : assets;
        }

        /**
         * The first item becomes the warning text shown in the info view and the second the label
         * of the consent switch; the pair itself must not be null.
         */
        public void setWarnings(Pair<String, String> warnings) {
            this.warning = warnings.first;
            this.agreeToTerms = warnings.second;
        }

        @Override
        public CloseAccountPetition build() {
            // Both the account and the asset list must be set before building, otherwise an
            // IllegalArgumentException is thrown.
            if (account == null) throw new IllegalArgumentException("deposit == null");
            if (assets == null) throw new IllegalArgumentException("assets == null");

            // Defaults supplied to the base builder are kept and extended; the account entries
            // overwrite any values under the same keys.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            defaultValues.putString(FIELD_ACCOUNT, account.id());
            defaultValues.putString(FIELD_NAME, account.name());
            defaultValues.putString(FIELD_BALANCE, account.formattedBalance());
            defaultValues.putString(FIELD_CURRENCY, account.currency());
            defaultValues.putString(FIELD_INFO, warning);

            // One block holds name, account, balance, currency, warning and consent switch in that
            // order. The fields reach the model through getBlocks and getFields once build() has
            // run.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)

                    .addEdit(FIELD_NAME, R.string.close_account_name)
                    .addEdit(FIELD_ACCOUNT, R.string.close_account_account)
                    .addAmountEdit(FIELD_BALANCE, R.string.close_account_balance, 0)
                    .addEdit(FIELD_CURRENCY, R.string.close_account_currency, 0)
                    .addWarningInfo(FIELD_INFO, 0, 0)
                    .addSwitch(FIELD_ACCEPT_SWITCH, agreeToTerms)

                    .buildBlock();
            builder.build();
            return new CloseAccountPetition(context, isFrontApi, builder.getBlocks(), builder.getFields(),
                    assets, account, defaultValues);
        }
    }

    /**
     * Private so instances come only from Builder, which has already filled the defaults the base
     * model receives.
     */
    private CloseAccountPetition(Context context, IsFrontApi isFrontApi, List<TemplateBlock> blocks,
                                 List<TemplateField> fields, final List<Asset<?>> assets, AccountAsset account,
                                 Bundle defaultsValues) {
        super(context, blocks, fields, defaultsValues);
        this.account = account;

        // A view bound under the deposit key is offered only the account being closed.
        dataBinders.put(FIELD_DEPOSIT, (model, view) -> {
            List<Asset<?>> list = Collections.singletonList(CloseAccountPetition.this.account);
            ((AssetPicker) view).setAssets(list);
        });
        // A view bound under the asset key gets the full list given to the builder.
        dataBinders.put(DISPLAY_FIELD_ASSET, (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        TAmount balanceAmount = (TAmount) getViewByFieldName(FIELD_BALANCE);
        TEdit tAssetName = (TEdit) getViewByFieldName(FIELD_NAME);
        TWarningInfoView warningInfo = (TWarningInfoView) getViewByFieldName(FIELD_INFO);
        // Only the left margin of the warning view changes, to zero after dp conversion; the other
        // margins stay as laid out.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) warningInfo.getLayoutParams();
        layoutParams.setMargins(ResUtils.dp2px(getContext(), 0), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);
        // Name, account, currency and balance only display the prefilled account data, so user
        // input is turned off on each of them.
        tAssetName.setUserInteractionEnabled(false);
        tAssetName.setIcon(R.drawable.ic_field_asset);
        TEdit tAccount = (TEdit) getViewByFieldName(FIELD_ACCOUNT);
        tAccount.setUserInteractionEnabled(false);
        tAccount.setIconEnabled(false);
        TEdit tAmountCurrency = (TEdit) getViewByFieldName(FIELD_CURRENCY);
        tAmountCurrency.setUserInteractionEnabled(false);
        tAmountCurrency.setIconEnabled(false);
        tAmountCurrency.setIcon(R.drawable.ic_field_amount);
        // Kept so getPaymentObject can read whether the user agreed.
        acceptCheckBox = (TSwitch) getViewByFieldName(FIELD_ACCEPT_SWITCH);
        acceptCheckBox.removeIcon();

        balanceAmount.setUserInteractionEnabled(false);
        // The balance view gets the account's currency so that the formatted balance from the
        // defaults is shown with it.
        balanceAmount.setCurrency(account.currency());
        balanceAmount.setIconEnabled(false);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();

        request.itemCode = PETITION_CODE;

        HashMap<String, Object> fields = new HashMap<>();
        request.fields = fields;
        // Only the account number and the consent value are sent; the prefilled name, balance,
        // currency and warning are not copied into the request.
        fields.put(FIELD_ACCOUNT_NUMBER, this.account.accountNumber());
        fields.put(FIELD_AGREE_TO_TERMS, acceptCheckBox.getValue());

        return request;
    }


    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        // A null code cannot match a field, so the base lookup is skipped and null is returned.
        if (errorCode == null) {
            return null;
        }

        return super.getFieldByErrorCode(errorCode);
    }

}
