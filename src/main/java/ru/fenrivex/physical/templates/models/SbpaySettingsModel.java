/*
 * Builds the form for adding a wallet, submitted as an auto-saved petition with code
 * sbp_pay_add_wallet. It always has an account picker. When the Builder's enabled flag is false,
 * it adds a settings block with an info line, an enable switch, pull and settings account pickers,
 * and a phone field. Term and agreement link blocks are added only when the default values already
 * contain those keys. onLayoutCreated caches and styles the views. dispatchValueChanged,
 * validateFields and getPaymentObject then rely on those cached views, so they assume the layout
 * has already been created.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

public class SbpaySettingsModel extends AbstractTemplateModel {
    public static final String PETITION_CODE = "sbp_pay_add_wallet";
    private static final String TOKEN_INTENT_ID = "tokenIntentId";
    public static final String FIELD_TERM_LINK = "field_term_link";
    public static final String FIELD_AGREEMENT_LINK = "field_agreement_link";
    private static final String FIELD_ACCOUNT = "account";
    private static final String FIELD_SBP_SETTINGS = "sbpSettings";
    private static final String FIELD_SETTINGS_ENABLE = "enable";
    public static final String FIELD_SETTINGS_ACCOUNT = "settings_account";
    public static final String FIELD_SETTINGS_PULL_ACCOUNT = "pullAccount";
    public static final String FIELD_SETTINGS_PHONE = "phone";

    /**
     * These views are filled in onLayoutCreated. All but fieldAccount exist only in the layout
     * built with enabled false, which is why several of them are null-checked below.
     */
    private TAssetPicker fieldAccount;
    private TInfo fieldSbpSettings;
    private TSwitch fieldSettingsEnable;
    private TAssetPicker fieldSettingsAccount;
    private TAssetPicker fieldSettingsPullAccount;
    private TEdit fieldSettingsPhone;


    protected SbpaySettingsModel(@NonNull Context context, @NonNull List<Asset<?>> assets, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields, boolean enabled, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        // Binders give the pickers the asset list. The settings pickers get binders only when
        // enabled is false, matching the fields the Builder adds in that case.
        dataBinders.put(FIELD_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assets));
        if (!enabled) {
            dataBinders.put(FIELD_SETTINGS_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assets));
            dataBinders.put(FIELD_SETTINGS_PULL_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assets));
        }
    }

    @Override
    protected void onLayoutCreated(@NonNull ViewGroup v) {
        // The account picker is always built, so fieldAccount is used below without a null check.
        fieldAccount = (TAssetPicker) getViewByFieldName(FIELD_ACCOUNT);
        fieldSbpSettings = (TInfo) getViewByFieldName(FIELD_SBP_SETTINGS);
        fieldSettingsEnable = (TSwitch) getViewByFieldName(FIELD_SETTINGS_ENABLE);
        fieldSettingsAccount = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_ACCOUNT);
        fieldSettingsPullAccount = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_PULL_ACCOUNT);
        fieldSettingsPhone = (TEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);

        fieldAccount.setCustomTitle(getContext().getString(R.string.sbpay_settings_account_title));
        // fieldSbpSettings exists only in the settings layout, and so does the switch this block
        // turns on.
        if (fieldSbpSettings != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fieldSbpSettings.getHeader().getLayoutParams();
            // Same header treatment as the accounts list: left margin set to 0 dp, and the same
            // params shared by content and header.
            lp.setMargins(ResUtils.dp2px(getContext(), 0), lp.topMargin, lp.rightMargin, lp.bottomMargin);
            fieldSbpSettings.getContent().setLayoutParams(lp);
            fieldSbpSettings.getHeader().setLayoutParams(lp);
            fieldSbpSettings.setContentText(getContext().getString(R.string.me2me_confirm_settings_turn_on));
            fieldSbpSettings.setHeaderText(getContext().getString(R.string.sbp_transfer_allow_setting_block));
            fieldSbpSettings.getHeader().setAllCaps(false);
            fieldSbpSettings.getHeader().setTextColor(ContextCompat.getColor(getContext(), R.color.colorSecondary));
            fieldSbpSettings.getHeader().setTypeface(fieldSbpSettings.getHeader().getTypeface(), Typeface.BOLD);

            // The switch starts on, so validation passes unless the user turns it off.
            fieldSettingsEnable.setValue(true);
        }
        if (fieldSettingsAccount != null) {
            fieldSettingsAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_sbp_account_number));
            fieldSettingsAccount.setPayerMode(false);
        }
        if (fieldSettingsPullAccount != null) {
            fieldSettingsPullAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
            fieldSettingsPullAccount.setPayerMode(false);
        }
        if (fieldSettingsPhone != null) {
            // The phone field is for display only; the user cannot edit it.
            fieldSettingsPhone.setUserInteractionEnabled(false);
            fieldSettingsPhone.setIcon(R.drawable.ic_field_phone);
        }
        // Link info fields are aligned to the end, and only when they were built.
        TemplateView tv = getViewByFieldName(FIELD_TERM_LINK);
        if (tv instanceof TInfo) {
            ((TInfo) tv).getContent().setGravity(Gravity.END);
        }
        tv = getViewByFieldName(FIELD_AGREEMENT_LINK);
        if (tv instanceof TInfo) {
            ((TInfo) tv).getContent().setGravity(Gravity.END);
        }
    }

    @Override
    public void dispatchValueChanged(String key, String value) {
        // The base class handles the change first, then the settings views are kept in sync.
        super.dispatchValueChanged(key, value);
        if (FIELD_SETTINGS_ENABLE.equals(key)) {
            // parseBoolean gives true only for "true" in any letter case; any other value,
            // including null, disables both settings pickers.
            boolean enable = Boolean.parseBoolean(value);
            fieldSettingsAccount.setUserInteractionEnabled(enable);
            fieldSettingsPullAccount.setUserInteractionEnabled(enable);
        } else if (FIELD_ACCOUNT.equals(key)) {
            // While the switch is on, choosing a main account copies that value into both settings
            // pickers. While it is off, they keep their own selections.
            if (fieldSettingsEnable != null && fieldSettingsEnable.getCurrentValue()) {
                fieldSettingsAccount.setValue(value);
                fieldSettingsPullAccount.setValue(value);
            }
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // The phone, both link fields and the settings info are added to the exclusions inherited
        // from the base class.
        Set<String> set = super.getExcludedInfoFields();
        set.add(FIELD_SETTINGS_PHONE);
        set.add(FIELD_TERM_LINK);
        set.add(FIELD_AGREEMENT_LINK);
        set.add(FIELD_SBP_SETTINGS);
        return set;
    }

    @Override
    public boolean validateFields() {
        boolean result = true;
        if (fieldSettingsEnable != null) {
            if (!fieldSettingsEnable.getCurrentValue()) {
                // With the switch off, an error is shown and result becomes false. Because of the
                // && below, super.validateFields() is then not called at all.
                fieldSettingsEnable.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
                result = false;
            }
        }
        return result && super.validateFields();
    }

    @NonNull
    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest r = new PetitionsSaveRequest();
        r.autoSave = true;
        r.itemCode = PETITION_CODE;
        r.fields = new HashMap<>();
        // The token intent id is read from the default values, so it is null unless the caller put
        // it there before build().
        r.fields.put(TOKEN_INTENT_ID, mDefaultValues.getString(TOKEN_INTENT_ID));
        Asset<?> asset = fieldAccount.getSelectedAsset();
        if (asset != null) {
            // The account entry is omitted when no asset is selected.
            r.fields.put(FIELD_ACCOUNT, asset.accountNumber());
        }
        if (fieldSettingsEnable != null) {
            // The nested settings map is built only when the switch exists, that is, in the layout
            // built with enabled false.
            Map<String, Object> settings = new HashMap<>();
            settings.put(FIELD_SETTINGS_ENABLE, fieldSettingsEnable.getValue());

            asset = fieldSettingsAccount.getSelectedAsset();
            if (asset != null) {
                // Inside the nested map the settings account is stored under "account", not under
                // "settings_account".
                settings.put(FIELD_ACCOUNT, asset.accountNumber());
            }
            asset = fieldSettingsPullAccount.getSelectedAsset();
            if (asset != null) {
                settings.put(FIELD_SETTINGS_PULL_ACCOUNT, asset.accountNumber());
            }
            // Resulting shape: {tokenIntentId, account, sbpSettings: {enable, account,
            // pullAccount}}, with either account key missing when nothing is selected.
            r.fields.put(FIELD_SBP_SETTINGS, settings);
        }
        return r;
    }

    public String getTokenIntentId() {
        // Same source as the tokenIntentId entry in the save request.
        return mDefaultValues.getString(TOKEN_INTENT_ID);
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    public static class Builder extends AbstractTemplateModel.Builder<SbpaySettingsModel> {
        private List<Asset<?>> assets;
        private boolean enabled;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public SbpaySettingsModel.Builder setAssets(@NonNull List<Asset<?>> assets) {
            // The list is copied, so later changes to the caller's list do not affect the pickers.
            this.assets = new ArrayList<>(assets);
            return this;
        }

        @NonNull
        public SbpaySettingsModel.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @NonNull
        @Override
        public SbpaySettingsModel build() {
            // Block 0, holding the main account picker, is always present.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCombo(FIELD_ACCOUNT, R.string.sbpay_settings_account_title)
                    .buildBlock();
            // Block 1 is added only when enabled is false. Its info field gets its text through
            // the default values.
            if (!enabled) {
                defaultValues.putString(FIELD_SBP_SETTINGS, context.getString(R.string.me2me_confirm_settings_turn_on));
                builder.addBlock(1, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FIELD_SBP_SETTINGS, 0, 0)
                        .addSwitch(FIELD_SETTINGS_ENABLE, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_SETTINGS_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                        .addAccountCombo(FIELD_SETTINGS_ACCOUNT, R.string.me2me_confirm_settings_sbp_account_number)
                        .addEdit(FIELD_SETTINGS_PHONE, R.string.sbp_transfer_setting_phone)
                        .buildBlock();
            }
            // Blocks 2 and 3 depend on keys placed in the Builder's default values before build()
            // is called.
            if (defaultValues.containsKey(FIELD_TERM_LINK)) {
                builder.addBlock(2)
                        .addInfo(FIELD_TERM_LINK, 0, 0)
                        .buildBlock();
            }
            if (defaultValues.containsKey(FIELD_AGREEMENT_LINK)) {
                builder.addBlock(3)
                        .addInfo(FIELD_AGREEMENT_LINK, 0, 0)
                        .buildBlock();
            }

            builder.build();
            // enabled is passed on so the constructor registers binders only for the pickers that
            // were actually built.
            return new SbpaySettingsModel(context, assets,
                    builder.getBlocks(),
                    builder.getFields(),
                    enabled, defaultValues
            );
        }
    }
}
