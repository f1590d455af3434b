/*
 * Builds and runs the SBP settings form, whose values go out as the update_sbp_settings petition.
 * Builder always makes one block with the inpayments switch, two account pickers and a phone
 * field, plus a tariff block when the defaults hold a tariff link. onLayoutCreated caches those
 * views, and the switch then enables or disables both pickers. getPetitionFields reads the cached
 * views, so onLayoutCreated must run before it, before dispatchValueChanged on the switch and
 * before isPhoneVerified.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Модель шаблона настроек СБП, возвращаемая билдером
 * {@link SbpSettingsModel.Builder}
 */
public class SbpSettingsModel extends AbstractCustomPetitionModel {

    public static final String PETITION_CODE = "update_sbp_settings";

    public static final String FORM_TARIFF_LINK = "tariff_link";
    // NAME поля включение переводов
    public static final String INPAYMENTS_ALLOWED = "allowed";
    public static final String PHONE = "phone";
    public static final String DEFAULT_PULL_ACCOUNT = "defaultPullAccountNumber";
    public static final String DEFAULT_ACCOUNT = "defaultAccountNumber";

    private TAssetPicker fieldPullAccount;
    private TAssetPicker fieldDefaultAccount;
    private TEdit fieldPhone;
    private TSwitch fieldInpaymentsAllowed;

    private SbpSettingsModel(Context context,
                             List<Asset<?>> assetsList,
                             List<TemplateBlock> blocks,
                             List<TemplateField> fields,
                             Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);

        // Both pickers are filled from the same asset list.
        dataBinders.put(DEFAULT_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assetsList));
        dataBinders.put(DEFAULT_PULL_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assetsList));
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        fieldDefaultAccount = (TAssetPicker) getViewByFieldName(DEFAULT_ACCOUNT);
        fieldDefaultAccount.setCustomTitle(getContext().getString(R.string.sbp_settings_account_title));
        // Both pickers are put out of payer mode and given custom titles.
        fieldDefaultAccount.setPayerMode(false);
        fieldPullAccount = (TAssetPicker) getViewByFieldName(DEFAULT_PULL_ACCOUNT);
        fieldPullAccount.setCustomTitle(getContext().getString(R.string.me2me_confirm_settings_default_pull_account_number));
        fieldPullAccount.setPayerMode(false);


        // The tariff view exists only when this key is present, so the lookup uses the same guard.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            TInfo fieldTariffinfo = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            fieldTariffinfo.getContent().setGravity(Gravity.END);
        }
        fieldInpaymentsAllowed = (TSwitch) getViewByFieldName(INPAYMENTS_ALLOWED);
        setupSwitchField(fieldInpaymentsAllowed);

        fieldPhone = (TEdit) getViewByFieldName(PHONE);
        fieldPhone.setUserInteractionEnabled(false);
        fieldPhone.setIcon(R.drawable.ic_field_phone);
    }

    private void setupSwitchField(TSwitch field) {
        field.setVisibilityFlags(0);
        field.setIconEnabled(false);
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        // Field name and value are matched ignoring case, so "TRUE" enables the pickers. Unlike
        // the QR model, this override always forwards to super as well.
        if (INPAYMENTS_ALLOWED.equalsIgnoreCase(fieldName)) {
            boolean isActive = "true".equalsIgnoreCase(value);
            fieldDefaultAccount.setUserInteractionEnabled(isActive);
            fieldPullAccount.setUserInteractionEnabled(isActive);
        }
        super.dispatchValueChanged(fieldName, value);
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields rawFields) {
        rawFields.add(INPAYMENTS_ALLOWED, fieldInpaymentsAllowed.getValue());
        // Keeps only digits and adds a plus sign, e.g. "8 (900) 000-00-00" becomes "+89000000000".
        rawFields.add(PHONE, String.format("+%1$s", fieldPhone.getValue().replaceAll("[^0-9]", "")));

        // An account number is added only for a picker with a selection. Otherwise the key is left
        // out.
        Asset assetLeft = fieldPullAccount.getSelectedAsset();
        if (assetLeft != null) {
            rawFields.add(DEFAULT_PULL_ACCOUNT, assetLeft.accountNumber());
        }
        assetLeft = fieldDefaultAccount.getSelectedAsset();
        if (assetLeft != null) {
            rawFields.add(DEFAULT_ACCOUNT, assetLeft.accountNumber());
        }
    }

    /**
     * Compares the shown phone text with the default exactly. A missing default is "", and a
     * differently formatted but equal number counts as not verified.
     */
    public boolean isPhoneVerified() {
        return TextUtils.equals(fieldPhone.getValue(), mDefaultValues.getString(PHONE, ""));
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<SbpSettingsModel> {

        private List<Asset<?>> assetsList = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assetsList) {
            this.assetsList = assetsList;
        }

        @Override
        public SbpSettingsModel build() {
            // Block ids start at 1 and go up, so the optional tariff block gets id 2.
            int currentBlockId = 1;
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(currentBlockId++)
                    .addSwitch(INPAYMENTS_ALLOWED, R.string.sbp_allow_title)
                    .addAccountCombo(DEFAULT_PULL_ACCOUNT, R.string.me2me_confirm_settings_default_pull_account_number)
                    .addAccountCombo(DEFAULT_ACCOUNT, R.string.sbp_settings_account_title)
                    .addEdit(PHONE, R.string.sbp_settings_phone_title)
                    .buildBlock();
            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                builder = builder
                        .addBlock(currentBlockId++)
                        .addInfo(FORM_TARIFF_LINK, 0, 0)
                        .buildBlock();
            }

            // Called before getBlocks and getFields are read for the model.
            builder.build();

            return new SbpSettingsModel(context,
                                        assetsList,
                                        builder.getBlocks(),
                                        builder.getFields(),
                                        defaultValues);
        }
    }
}
