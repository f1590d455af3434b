/*
 * Builds the form for adding a bank as an allowed SBP pull source and turns it into a petition
 * save request with code sbp_me2me_add_allowed_bank. The Builder lays out blocks according to
 * whether SBP is already enabled, and adds a tariff block when the caller supplied a tariff link
 * default. After the layout exists, onLayoutCreated sets titles, visibility and locking on the
 * widgets. When SBP is not enabled, the allowed switch unlocks or locks both account pickers
 * through dispatchValueChanged. In that mode validateFields demands the switch be on, and
 * getPaymentObject adds the settings fields to the bank id.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpPullAddAllowedBankModel extends AbstractTransferTemplateModel {

    public static final String FIELD_ALLOWED = "allowed";
    public static final String FIELD_BANK_ID = "bankId";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_DEFAULT_ACCOUNT = "defaultAccountNumber";
    public static final String FIELD_DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";

    public static final String PETITION_CODE = "sbp_me2me_add_allowed_bank";

    public static final String FORM_BANK_NAME = "bankName";
    public static final String FORM_SETTINGS_TEXT = "settings_text";
    public static final String FORM_TARIFF_LINK = "tariff_link";
    private static final String FORM_INFO = "info";

    /**
     * Fixed at construction from Builder.setSbpEnabled. It selects the layout the Builder produced
     * and the branch taken by onLayoutCreated, validateFields and getPaymentObject.
     */
    private final boolean enabled;

    /**
     * These widget references are assigned in onLayoutCreated, so methods that read them depend on
     * the layout having been created first.
     */
    private TSwitch fieldAlowedSwitch;
    private TAssetPicker fieldDefaultAccount;
    private TAssetPicker fieldDefaultPullAccount;

    private SbpPullAddAllowedBankModel(Context context, List<Asset<?>> sources, List<TemplateBlock> blocks, List<TemplateField> fields, boolean enabled, Bundle bundle) {
        super(context, blocks, fields, bundle, null);
        this.enabled = enabled;
        // Both account pickers are filled from the same sources list that was passed to the
        // Builder.
        dataBinders.put(FIELD_DEFAULT_ACCOUNT, (m, v) -> ((AssetPicker) v).setAssets(sources));
        dataBinders.put(FIELD_DEFAULT_PULL_ACCOUNT, (m, v) -> ((AssetPicker) v).setAssets(sources));
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return false;
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // Adds the three display-only text fields to the base exclusion set.
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(FORM_INFO);
        fields.add(FORM_SETTINGS_TEXT);
        fields.add(FORM_TARIFF_LINK);
        return fields;
    }

    @Override
    protected void onLayoutCreated(ViewGroup container) {
        ((TInfo) getViewByFieldName(FORM_BANK_NAME)).setVisibilityFlags(View.VISIBLE);
        ((TInfo) getViewByFieldName(FORM_INFO)).setVisibilityFlags(View.VISIBLE);
        // Caches the pickers and the switch for setSwitchSlaves, validateFields and
        // getPaymentObject.
        fieldDefaultAccount = (TAssetPicker) getViewByFieldName(FIELD_DEFAULT_ACCOUNT);
        fieldDefaultPullAccount = (TAssetPicker) getViewByFieldName(FIELD_DEFAULT_PULL_ACCOUNT);
        fieldAlowedSwitch = (TSwitch) getViewByFieldName(FIELD_ALLOWED);
        // In enabled mode the layout has only the next pull account picker, so retitling it is the
        // only change needed.
        if (enabled) {
            fieldDefaultPullAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_next_pull_account_number));
        } else {
            // The error flag alone shows the picker's error line, not its hint or sub text; in the
            // settings block the picker gets a different title.
            fieldDefaultPullAccount.setVisibilityFlags(PmWidget.FLAG_ERROR_VISIBLE);
            fieldDefaultAccount.setCustomTitle(getContext().getString(R.string.sbp_settings_account_title));
            fieldDefaultPullAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            ((TInfo) getViewByFieldName(FORM_SETTINGS_TEXT)).setVisibilityFlags(View.VISIBLE);
            // The switch starts visible and on.
            fieldAlowedSwitch.setVisibilityFlags(View.VISIBLE);
            fieldAlowedSwitch.setValue(true);
            TPhoneEdit phoneEdit = (TPhoneEdit) getViewByFieldName(FIELD_PHONE);
            // The phone is shown read-only, and button 0 of the phone edit is hidden.
            phoneEdit.setUserInteractionEnabled(false);
            phoneEdit.setCustomButtonVisibility(0, false);
            // Runs the switch's initial value through dispatchValueChanged so setSwitchSlaves sets
            // the pickers' state: "true" leaves both account pickers editable.
            dispatchValueChanged(FIELD_ALLOWED, fieldAlowedSwitch.getValue());
        }
        // The tariff block exists only when this default is present, so the lookup finds a view;
        // its content is right-aligned.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            ((TInfo) getViewByFieldName(FORM_TARIFF_LINK)).getContent().setGravity(Gravity.END);
        }
    }

    @Override
    public void dispatchValueChanged(String field, String newValue) {
        // Only the allowed switch drives the pickers. The base dispatch still runs for every
        // field, including this one.
        if (FIELD_ALLOWED.equals(field)) {
            setSwitchSlaves(newValue);
        }
        super.dispatchValueChanged(field, newValue);
    }

    private void setSwitchSlaves(String allowedValue) {
        // parseBoolean yields true only for "true" in any letter case. Null or any other text
        // gives false and locks both pickers.
        boolean isAllowed = Boolean.parseBoolean(allowedValue);
        fieldDefaultAccount.setUserInteractionEnabled(isAllowed);
        fieldDefaultPullAccount.setUserInteractionEnabled(isAllowed);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public boolean validateFields() {
        boolean result = true;
        // Only when SBP is not enabled must the switch be on. If it is off, the error text is
        // shown on the switch, and the && below skips super.validateFields entirely.
        if (!enabled && !fieldAlowedSwitch.getCurrentValue()) {
            result = false;
            fieldAlowedSwitch.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
        }
        return result && super.validateFields();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest requestData = new PetitionsSaveRequest();
        // A LinkedHashMap keeps insertion order, so bankId is always the first entry.
        requestData.fields = new LinkedHashMap<>();
        // The bank id comes from the default values, not from any view.
        requestData.fields.put(FIELD_BANK_ID, mDefaultValues.get(FIELD_BANK_ID));
        // Settings fields are sent only when SBP is not yet enabled and the user kept the switch
        // on. When SBP is already enabled, the next pull account is sent with the bank id.
        if (!enabled && fieldAlowedSwitch.getCurrentValue()) {
            requestData.fields.put(FIELD_ALLOWED, fieldAlowedSwitch.getValue());
            requestData.fields.put(FIELD_DEFAULT_PULL_ACCOUNT, fieldDefaultPullAccount.getValue());
            requestData.fields.put(FIELD_DEFAULT_ACCOUNT, fieldDefaultAccount.getValue());
            requestData.fields.put(FIELD_PHONE, getViewByFieldName(FIELD_PHONE).getValue());
        } else if (enabled) {
            requestData.fields.put(FIELD_DEFAULT_PULL_ACCOUNT, fieldDefaultPullAccount.getValue());
        }
        requestData.petitionId = getPaymentId();
        requestData.itemCode = PETITION_CODE;
        // Requests the petition to be saved automatically under the model's payment id.
        requestData.autoSave = true;
        return requestData;
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return null;
    }

    @Override
    public Asset<?> getSelectedAssetPayee() {
        return null;
    }

    /**
     * Callers set the assets and the SBP flag before build(); the flag defaults to false, which
     * selects the settings layout.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullAddAllowedBankModel> {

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
        public SbpPullAddAllowedBankModel build() {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);
            // The info text is placed in the defaults so that the info row shows it in both
            // layouts.
            defaultValues.putString(FORM_INFO, context.getString(R.string.me2me_confirm_add_allowed));
            if (enabled) {
                templateBuilder
                        .addBlock(0)
                        .addInfo(FORM_INFO, 0, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .addAccountCombo(FIELD_DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_next_pull_account_number)
                        .buildBlock();
            } else {
                // The settings text default is added only for the layout that has a settings
                // block.
                defaultValues.putString(FORM_SETTINGS_TEXT, context.getString(R.string.me2me_confirm_settings_turn_on));
                templateBuilder
                        .addBlock(0)
                        .addInfo(FORM_INFO, 0, 0)
                        .addInfo(FORM_BANK_NAME, R.string.me2me_source_bank, 0)
                        .buildBlock()
                        .addBlock(1, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FORM_SETTINGS_TEXT, 0, 0)
                        .addSwitch(FIELD_ALLOWED, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_DEFAULT_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addPhoneEdit(FIELD_PHONE, R.string.sbp_settings_phone_title)
                        .buildBlock();
            }
            // The tariff block at index 2 is added only when the caller put tariff_link into the
            // defaults.
            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                templateBuilder
                        .addBlock(2)
                        .addInfo(FORM_TARIFF_LINK, 0, 0)
                        .buildBlock();
            }
            // build() is called before the blocks and fields are read from the TemplateBuilder and
            // passed to the model.
            templateBuilder.build();
            return new SbpPullAddAllowedBankModel(context, sources, templateBuilder.getBlocks(), templateBuilder.getFields(), enabled, defaultValues);
        }
    }
}
