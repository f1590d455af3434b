/*
 * Builds the confirmation form for an SBP me2me pull transfer and turns it into a petition save
 * request with code sbp_me2me. The Builder lays out the payer account, counterparty, bank, an
 * add-allowed switch, amount, fee and message. It also adds a next pull account picker when SBP is
 * enabled, or a settings block with an inpayments switch, two account pickers and a phone when it
 * is not, plus an optional tariff block. onLayoutCreated caches the pickers, then
 * setSwitchSlaveControlsEnabled locks the other views and leaves switch-controlled ones editable
 * only while their switch is on. dispatchValueChanged keeps that state current and mirrors the
 * payer account into the settings pickers, and getPaymentObject sends only the fields whose switch
 * is on.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpPullConfirmModel extends AbstractTransferTemplateModel {

    public static final String FORM_PAM = "counterpartyName";
    public static final String FORM_BANK_NAME = "bankName";
    public static final String FIELD_DEFAULT_PULL_ACCOUNT_NUMBER = "defaultPullAccountNumber";
    public static final String FIELD_SBP_ACCOUNT_NUMBER = "sbpAccountNumber";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_NEXT_PULL_ACCOUNT_NUMBER = "nextPullAccountNumber";
    public static final String DEFAULT_CURRENCY = "currency";

    public static final String PETITION_CODE = "sbp_me2me";

    public static final String FORM_FEE = "fee";
    public static final String FIELD_PAYER_ACCOUNT_NUMBER = "payerAccountNumber";
    public static final String FORM_MESSAGE = "message";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    public static final String FIELD_INPAYMENTS_ALLOWED = "inpaymentsAllowed";
    public static final String FIELD_ADD_ALLOWED = "addAllowed";
    public static final String DEFAULT_BANK_ID = "bankId";
    public static final String FORM_SETTINGS_TEXT = "settings_text";

    /**
     * Fixed at construction. It decides which layout exists, and so which of the picker fields
     * below are ever assigned.
     */
    private final boolean enabled;

    /**
     * Assigned in onLayoutCreated in both modes; getSelectedAsset and getPaymentObject read it.
     */
    private TAssetPicker fieldPayerAccountNumber;
    /**
     * Assigned only when SBP is not enabled, which is why dispatchValueChanged and
     * getPaymentObject check it for null. The two pickers under it are assigned in the same
     * branch.
     */
    private TSwitch fieldInpaymentsAllowed;
    private TAssetPicker fieldDefaultPullAccountNumber;
    private TAssetPicker fieldSbpAccountNumber;
    /**
     * Assigned only when SBP is enabled, since only that layout holds this picker.
     */
    private TAssetPicker fieldNextPullAccountNumber;

    private SbpPullConfirmModel(Context context, final List<Asset<?>> sources, List<TemplateBlock> blocks, List<TemplateField> fields, boolean enabled, Bundle bundle) {
        super(context, blocks, fields, bundle, null);
        this.enabled = enabled;
        // All four account pickers are filled from the same sources list.
        dataBinders.put(FIELD_PAYER_ACCOUNT_NUMBER, (m, v) -> ((AssetPicker) v).setAssets(sources));
        dataBinders.put(FIELD_NEXT_PULL_ACCOUNT_NUMBER, (m, v) -> ((AssetPicker) v).setAssets(sources));
        dataBinders.put(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, (m, v) -> ((AssetPicker) v).setAssets(sources));
        dataBinders.put(FIELD_SBP_ACCOUNT_NUMBER, (m, v) -> ((AssetPicker) v).setAssets(sources));
    }

    @Override
    protected void onLayoutCreated(ViewGroup container) {
        fieldPayerAccountNumber = (TAssetPicker) getViewByFieldName(FIELD_PAYER_ACCOUNT_NUMBER);
        fieldPayerAccountNumber.setCustomTitle(getContext().getString(R.string.me2me_confirm_default_account_number));
        ((TInfo) getViewByFieldName(FORM_PAM)).setVisibilityFlags(View.VISIBLE);
        ((TInfo) getViewByFieldName(FORM_BANK_NAME)).setVisibilityFlags(View.VISIBLE);
        ((TSwitch) getViewByFieldName(FIELD_ADD_ALLOWED)).setVisibilityFlags(View.VISIBLE);
        // The fee and the amount both take their currency from the currency default. The fee also
        // has its icon turned off.
        TAmount feeEdit = (TAmount) getViewByFieldName(FORM_FEE);
        feeEdit.setVisibilityFlags(View.VISIBLE);
        feeEdit.setCurrency(mDefaultValues.getString(DEFAULT_CURRENCY));
        feeEdit.setIconEnabled(false);
        // The name must match the literal "amount" that the Builder used when adding this field.
        TAmount amountEdit = (TAmount) getViewByFieldName("amount");
        amountEdit.setVisibilityFlags(View.VISIBLE);
        amountEdit.setCurrency(mDefaultValues.getString(DEFAULT_CURRENCY));
        ((TInfo) getViewByFieldName(FORM_MESSAGE)).setVisibilityFlags(View.VISIBLE);
        // An empty or missing message default hides the row with GONE, even though the line above
        // set its visibility flags.
        if (TextUtils.isEmpty(mDefaultValues.getString(FORM_MESSAGE))) {
            ((TInfo) getViewByFieldName(FORM_MESSAGE)).setVisibility(View.GONE);
        }
        if (enabled) {
            fieldNextPullAccountNumber = (TAssetPicker) getViewByFieldName(FIELD_NEXT_PULL_ACCOUNT_NUMBER);
            fieldNextPullAccountNumber.setCustomTitle(getContext().getString(R.string.me2me_confirm_next_pull_account_number));
        } else {
            ((TInfo) getViewByFieldName(FORM_SETTINGS_TEXT)).setVisibilityFlags(View.VISIBLE);
            fieldInpaymentsAllowed = (TSwitch) getViewByFieldName(FIELD_INPAYMENTS_ALLOWED);
            fieldInpaymentsAllowed.setVisibilityFlags(View.VISIBLE);
            // The inpayments switch starts on, so its three controlled views start editable.
            fieldInpaymentsAllowed.setValue(true);
            fieldDefaultPullAccountNumber = (TAssetPicker) getViewByFieldName(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER);
            fieldDefaultPullAccountNumber.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            fieldSbpAccountNumber = (TAssetPicker) getViewByFieldName(FIELD_SBP_ACCOUNT_NUMBER);
            fieldSbpAccountNumber.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_sbp_account_number));
            TPhoneEdit phoneEdit = (TPhoneEdit) getViewByFieldName(FIELD_PHONE);
            // The phone is shown read-only, and button 0 of the phone edit is hidden.
            phoneEdit.setUserInteractionEnabled(false);
            phoneEdit.setCustomButtonVisibility(0, false);
        }
        // Passing true means each switch-controlled view ends up editable exactly when its master
        // switch exists and is on. Every other view except the payer picker and the switches is
        // locked.
        setSwitchSlaveControlsEnabled(true);
        // The tariff view exists only when the Builder saw a tariff_link default; it is
        // right-aligned.
        if (getViewByFieldName(FORM_TARIFF_LINK) != null) {
            ((TInfo) getViewByFieldName(FORM_TARIFF_LINK)).getContent().setGravity(Gravity.END);
        }
    }

    @Override
    public void dispatchValueChanged(String field, String newValue) {
        switch (field) {
            case FIELD_ADD_ALLOWED:
            case FIELD_INPAYMENTS_ALLOWED:
                // Slaves of both switches are rechecked, and each follows its own switch's
                // current state.
                setSwitchSlaveControlsEnabled(true);
                break;
            case FIELD_PAYER_ACCOUNT_NUMBER:
                // Example: with inpayments on, choosing a payer account sets the default pull
                // picker and the SBP account picker to the same value. With inpayments off, or in
                // enabled mode where the switch is absent, nothing is copied.
                if (fieldInpaymentsAllowed != null && fieldInpaymentsAllowed.getCurrentValue()) {
                    fieldSbpAccountNumber.setValue(newValue);
                    fieldDefaultPullAccountNumber.setValue(newValue);
                }
                break;
        }
        // The base dispatch runs after the local handling for every field.
        super.dispatchValueChanged(field, newValue);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(FORM_FEE);
        fields.add(FIELD_PAYER_ACCOUNT_NUMBER);
        fields.add(FORM_TARIFF_LINK);
        fields.add(FORM_SETTINGS_TEXT);
        // When the add-allowed value is not "true", the switch and the next pull picker are also
        // excluded. In enabled mode this means the picker is hidden from the info set whenever the
        // switch is off.
        if (!Boolean.parseBoolean(getFieldValue(FIELD_ADD_ALLOWED))) {
            fields.add(FIELD_ADD_ALLOWED);
            fields.add(FIELD_NEXT_PULL_ACCOUNT_NUMBER);
        }
        return fields;
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Delegates to the payer picker, which onLayoutCreated assigns in both modes.
        return fieldPayerAccountNumber.getSelectedAsset();
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest requestData = new PetitionsSaveRequest();
        requestData.autoSave = true;
        requestData.petitionId = getPaymentId();
        requestData.itemCode = PETITION_CODE;
        // The map is filled by an instance initializer of an anonymous HashMap subclass, so its
        // entries are put during construction and have no defined order.
        requestData.fields = new HashMap<String, Object>() {{
            final Asset<?> account = fieldPayerAccountNumber.getSelectedAsset();
            // The payer account number is sent only when an account is selected; otherwise the key
            // is absent.
            if (account != null) {
                put(FIELD_PAYER_ACCOUNT_NUMBER, account.accountNumber());
            }
            // The add-allowed switch exists in both layouts, so this cast and lookup do not depend
            // on the mode.
            if (((TSwitch) getViewByFieldName(FIELD_ADD_ALLOWED)).getCurrentValue()) {
                put(FIELD_ADD_ALLOWED, String.valueOf(true));
                // The next pull account picker only exists when SBP is already enabled
                if (fieldNextPullAccountNumber != null) {
                    final Asset<?> next = fieldNextPullAccountNumber.getSelectedAsset();
                    if (next != null) {
                        put(FIELD_NEXT_PULL_ACCOUNT_NUMBER, next.accountNumber());
                    }
                }
            }
            // Settings fields are sent only in the not-enabled layout while the switch is on. Each
            // picker's account is added only if one is selected, and the phone is always added as
            // its field value.
            if (fieldInpaymentsAllowed != null && fieldInpaymentsAllowed.getCurrentValue()) {
                put(FIELD_INPAYMENTS_ALLOWED, String.valueOf(true));
                final Asset<?> defaultPullAccount = fieldDefaultPullAccountNumber.getSelectedAsset();
                if (defaultPullAccount != null) {
                    put(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, defaultPullAccount.accountNumber());
                }
                final Asset<?> sbpAccount = fieldSbpAccountNumber.getSelectedAsset();
                if (sbpAccount != null) {
                    put(FIELD_SBP_ACCOUNT_NUMBER, sbpAccount.accountNumber());
                }
                put(FIELD_PHONE, getFieldValue(FIELD_PHONE));
            }
        }};
        return requestData;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        // The base call runs first. The add-allowed switch, the payer picker and, if present, the
        // inpayments switch are then set to the same flag.
        super.setUserInteractionEnabled(enabled);
        getViewByFieldName(FIELD_ADD_ALLOWED).setUserInteractionEnabled(enabled);
        getViewByFieldName(FIELD_PAYER_ACCOUNT_NUMBER).setUserInteractionEnabled(enabled);
        TemplateView view;
        if ((view = getViewByFieldName(FIELD_INPAYMENTS_ALLOWED)) != null) {
            view.setUserInteractionEnabled(enabled);
        }
        // Runs last, so it overrides the base setting for the remaining views: controlled views
        // follow their switch and the rest stay locked.
        setSwitchSlaveControlsEnabled(enabled);
    }

    // Views controlled by a switch follow it; other non-switch views are always locked
    private void setSwitchSlaveControlsEnabled(final boolean enabled) {
        // Walks every view and decides its state by field name.
        Collection<TemplateView> views = getViews().values();
        for (TemplateView v : views) {
            switch (v.getField().name) {
                case FIELD_PAYER_ACCOUNT_NUMBER:
                case FIELD_ADD_ALLOWED:
                case FIELD_INPAYMENTS_ALLOWED:
                    // The payer picker and both switches are skipped here;
                    // setUserInteractionEnabled sets them directly.
                    continue;
                case FIELD_NEXT_PULL_ACCOUNT_NUMBER:
                    // The next pull picker is governed by the add-allowed switch.
                    switchStateChanged(enabled, v, FIELD_ADD_ALLOWED);
                    continue;
                case FIELD_PHONE:
                case FIELD_DEFAULT_PULL_ACCOUNT_NUMBER:
                case FIELD_SBP_ACCOUNT_NUMBER:
                    // The phone and both settings pickers are governed by the inpayments switch.
                    switchStateChanged(enabled, v, FIELD_INPAYMENTS_ALLOWED);
                    continue;
                default:
                    // Any other view, including amount, fee and the info rows, is always locked.
                    v.setUserInteractionEnabled(false);
            }
        }
    }

    @Override
    public boolean validateFields() {
        boolean result = true;
        // In the not-enabled layout the inpayments switch is always assigned, so this dereference
        // holds. If the switch is off, its error is shown, and super.validateFields is skipped by
        // the && short-circuit.
        if (!enabled && !fieldInpaymentsAllowed.getCurrentValue()) {
            result = false;
            fieldInpaymentsAllowed.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
        }
        return result && super.validateFields();
    }

    private void switchStateChanged(boolean enabled, TemplateView controlledView, String masterSwitch) {
        // A missing or off master switch locks the view whatever the flag says. Example: master on
        // with enabled=false locks it; master on with enabled=true unlocks it.
        if (getViewByFieldName(masterSwitch) == null || !((TSwitch) getViewByFieldName(masterSwitch)).getCurrentValue()) {
            controlledView.setUserInteractionEnabled(false);
        } else {
            controlledView.setUserInteractionEnabled(enabled);
        }
    }

    /**
     * Callers set the assets and the SBP flag before build(); the flag defaults to false, which
     * selects the layout with the settings block.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullConfirmModel> {

        private List<Asset<?>> sources;
        private boolean enabled;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAssets(List<Asset<?>> sources) {
            this.sources = sources;
            return this;
        }

        public Builder setSbpEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public SbpPullConfirmModel build() {
            TemplateBuilder builder = new TemplateBuilder(context);
            if (enabled) {
                builder
                        .addBlock(0)
                        .addAccountCombo(FIELD_PAYER_ACCOUNT_NUMBER, R.string.me2me_confirm_default_account_number)
                        .addInfo(FORM_PAM, R.string.me2me_pam, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addSwitch(FIELD_ADD_ALLOWED, R.string.me2me_confirm_add_allowed)
                        .addAccountCombo(FIELD_NEXT_PULL_ACCOUNT_NUMBER, R.string.me2me_confirm_next_pull_account_number)
                        .addAmountEdit("amount", R.string.payments_amount, 0)
                        .buildBlock()
                        .addBlock(1)
                        .addAmountEdit(FORM_FEE, R.string.me2me_fee, 0)
                        .addInfo(FORM_MESSAGE, R.string.me2me_purpose, 0)
                        .buildBlock();
            } else {
                // The settings text default is added only for the layout that holds the settings
                // block.
                defaultValues.putString(FORM_SETTINGS_TEXT, context.getString(R.string.me2me_confirm_settings_turn_on));
                builder
                        .addBlock(0)
                        .addAccountCombo(FIELD_PAYER_ACCOUNT_NUMBER, R.string.me2me_confirm_default_account_number)
                        .addInfo(FORM_PAM, R.string.me2me_pam, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addSwitch(FIELD_ADD_ALLOWED, R.string.me2me_confirm_add_allowed)
                        .addAmountEdit("amount", R.string.payments_amount, 0)
                        .buildBlock()
                        .addBlock(1)
                        .addAmountEdit(FORM_FEE, R.string.me2me_fee, 0)
                        .addInfo(FORM_MESSAGE, R.string.me2me_purpose, 0)
                        .buildBlock()
                        .addBlock(2, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FORM_SETTINGS_TEXT, 0, 0)
                        .addSwitch(FIELD_INPAYMENTS_ALLOWED, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_DEFAULT_PULL_ACCOUNT_NUMBER, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_SBP_ACCOUNT_NUMBER, R.string.me2me_confirm_settings_sbp_account_number)
                        .addPhoneEdit(FIELD_PHONE, R.string.sbp_settings_phone_title)
                        .buildBlock();
            }
            // The tariff block at index 3 is added only when the caller put tariff_link into the
            // defaults.
            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                builder
                        .addBlock(3)
                        .addInfo(FORM_TARIFF_LINK, 0, 0)
                        .buildBlock();
            }
            // build() runs before the blocks and fields are read and handed to the model together
            // with the defaults.
            builder.build();
            return new SbpPullConfirmModel(context, sources, builder.getBlocks(), builder.getFields(), enabled, defaultValues);
        }

    }

}
