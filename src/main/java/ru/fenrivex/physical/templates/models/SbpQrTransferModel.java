/*
 * Builds and runs a form for paying an SBP QR code, and can also turn on SBP settings and a QR
 * subscription. Builder picks the form blocks from the defaults bundle and the sbpAllowed flag.
 * The constructor registers data binders that fill the account pickers with the asset list.
 * onLayoutCreated locks the read-only fields and caches the subscription and settings views.
 * dispatchValueChanged reacts to the two switches and to payer account changes, and
 * getPaymentObject gathers everything into a PetitionsSaveRequest. The cached views stay null
 * until onLayoutCreated runs, so validateFields and getPaymentObject depend on it having run first
 * when sbpAllowed is false.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.templates.views.TSwitch;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.utils.ResUtils;

/**
 * Модель шаблона, возвращаемая билдером
 * {@link SbpQrTransferModel.Builder}
 */
public class SbpQrTransferModel extends AbstractTemplateModel implements View.OnClickListener {

    /**
     * Sent as itemCode in every request built by getPaymentObject.
     */
    public static final String PETITION_CODE = "c2b_sbp";

    /**
     * Key in the defaults bundle and also a field name. Its presence adds the tariff block in
     * build and right-aligns that block in addSbpSettingsFields, and getExcludedInfoFields leaves
     * it out of the info fields.
     */
    public static final String FORM_TARIFF_LINK = "tariff_link";

    // NAME поля операции по c2b сбп. (ключ по которому возвращется redirectUrl)
    public static final String REDIRECT_URL = "redirectUrl";
    // NAME поля операции по c2b сбп. (ключ по которому возвращется qrcId)
    public static final String QRC_ID = "qrcId";
    // NAME поля операции по c2b сбп. (ключ по которому возвращется qrcType, для
    // определения какой qr код сейчас оплачивается)
    public static final String QRC_TYPE = "qrcType";
    // Если qrcType == 'qrstat', то сумма доступна для редактирования
    public static final String QRC_TYPE_STAT = "qrstat";

    // NAME поля операции по c2b сбп. (ключ по которому возвращется наименование банка)
    public static final String BANK_NAME_FIELD = "bankName";
    // Имя поля получателя
    public static final String PAYEE_NAME_FIELD = "payeeName";
    // Имя поля сообщения для получателя
    public static final String MESSAGE_TO_PAYEE_FIELD = "message";
    /**
     * Shown read-only. Inside the subscription map this key also carries the payee name taken from
     * the defaults.
     */
    public static final String FIELD_MERCHANT_NAME = "merchantName";
    // Поля блока подписки
    public static final String FIELD_QR_SUBSCRIPTION = "qrSubscription";
    /**
     * Parsed as a boolean in dispatchValueChanged to show or hide the purpose, service name and
     * max amount fields.
     */
    public static final String FIELD_SUBSCRIPTION_ENABLE = "subscriptionEnable";
    public static final String FIELD_SUBSCRIPTION_PURPOSE = "subscriptionPurpose";
    public static final String FIELD_MAX_AMOUNT = "maxAmount";
    public static final String FIELD_SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
    /**
     * Only read from the defaults bundle, and sent only together with the service name.
     */
    public static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";

    // sbp info
    public static final String FIELD_SETTINGS_INFO = "settingsInfo";
    /**
     * Value of this switch goes into the sbpSettings map. While it is off, validateFields fails
     * when sbpAllowed is false.
     */
    public static final String FIELD_SETTINGS_SWITCH = "enable";
    public static final String FIELD_SETTINGS_DEFAULT_ACCOUNT = "account";
    public static final String FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT = "pullAccount";
    public static final String FIELD_SETTINGS_PHONE = "settingsPhone";
    /**
     * Key under which the settings map is nested inside request.fields.
     */
    private static final String SBP_SETTINGS = "sbpSettings";

    // Id зарегистрированной оранизации
    public static final String LEGAL_ENTITY_ID = "legalEntityId";

    /**
     * When false, build adds settings block 3, and this class wires up and submits its fields.
     */
    private final boolean sbpAllowed;
    /**
     * These view references are null until onLayoutCreated runs. The settings ones are set only by
     * addSbpSettingsFields, and the subscription ones only when the subscription block was built.
     */
    private TEdit subscriptionPurposeField;
    private TInfo fieldSettingsInfo;
    private AssetPicker fieldDefaultAccount;
    private AssetPicker fieldDefaultPullAccount;
    private TEdit fieldSettingsPhone;
    private TSwitch fieldSettingsSwitch;
    private TAmount maxAmountField;
    private TSwitch subscriptionEnableField;
    private TEdit subscriptionServiceNameField;



    protected SbpQrTransferModel(Context context,
                                 List<Asset<?>> assetsList,
                                 List<TemplateBlock> blocks,
                                 List<TemplateField> fields,
                                 boolean sbpAllowed,
                                 Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.sbpAllowed = sbpAllowed;

        // The payer picker always gets the asset list. The two settings pickers get it only when
        // the settings block exists.
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker) view).setAssets(assetsList));
        if (!sbpAllowed) {
            dataBinders.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assetsList));
            dataBinders.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(assetsList));
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup rootView) {
        // Comparison ignores case, so "QRSTAT" also unlocks the amount. A missing qrcType gives ""
        // and leaves the amount read-only.
        boolean isQrStat = QRC_TYPE_STAT.equalsIgnoreCase(mDefaultValues.getString(QRC_TYPE, ""));

        getViewByFieldName(BANK_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(PAYEE_NAME_FIELD).setUserInteractionEnabled(false);
        getViewByFieldName(FIELD_MERCHANT_NAME).setUserInteractionEnabled(false);
        getViewByFieldName("amount").setUserInteractionEnabled(isQrStat);
        getViewByFieldName(MESSAGE_TO_PAYEE_FIELD).setUserInteractionEnabled(false);
        TAssetPicker pullAccount = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);
        TAssetPicker account = (TAssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);
        // Both pickers get the same settings label for account and for card mode, so the title
        // does not change with the kind of asset chosen.
        if (!sbpAllowed) {
            pullAccount.setPayerAccountRes(R.string.sbp_qr_transfer_settings_pull_account);
            pullAccount.setPayerCardRes(R.string.sbp_qr_transfer_settings_pull_account);
            account.setPayerAccountRes(R.string.sbp_qr_transfer_settings_account);
            account.setPayerCardRes(R.string.sbp_qr_transfer_settings_account);
        }

        if (!sbpAllowed) {
            addSbpSettingsFields();
        }
        // The subscription info view exists only for a dynamic QR with a non-empty purpose (see
        // build), so a null here skips the whole subscription setup.
        TemplateView fieldSubsVisibility = getViewByFieldName(FIELD_QR_SUBSCRIPTION);
        if (fieldSubsVisibility != null) {
            ((TInfo) fieldSubsVisibility).setVisibilityFlags(0);
            subscriptionEnableField = (TSwitch) getViewByFieldName(FIELD_SUBSCRIPTION_ENABLE);
            subscriptionEnableField.getTextTitle().setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            subscriptionPurposeField = (TEdit) getViewByFieldName(FIELD_SUBSCRIPTION_PURPOSE);
            subscriptionPurposeField.setUserInteractionEnabled(false);
            maxAmountField = (TAmount) getViewByFieldName(FIELD_MAX_AMOUNT);
            // Ties the max amount field to the payer.account field.
            maxAmountField.setAssetFieldName("payer.account");
            // Lets max amount stay empty. getPaymentObject then omits it because getAmount returns
            // null.
            maxAmountField.setNullable(true);
            subscriptionServiceNameField = (TEdit) getViewByFieldName(FIELD_SUBSCRIPTION_SERVICE_NAME);
            // This field is built only when the defaults held a service name.
            if (subscriptionServiceNameField != null) {
                subscriptionServiceNameField.setUserInteractionEnabled(false);
            }
        }
    }


    /**
     * Called only when sbpAllowed is false, which is when block 3 and its views exist.
     */
    private void addSbpSettingsFields() {
        fieldSettingsInfo = (TInfo) getViewByFieldName(FIELD_SETTINGS_INFO);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fieldSettingsInfo.getHeader().getLayoutParams();
        // Sets only the left margin to zero and keeps the other margins. The same params object is
        // then given to both header and content.
        layoutParams.setMargins(ResUtils.dp2px(getContext(), 0), layoutParams.topMargin, layoutParams.rightMargin, layoutParams.bottomMargin);

        fieldSettingsInfo.getHeader().setLayoutParams(layoutParams);
        fieldSettingsInfo.getContent().setLayoutParams(layoutParams);

        fieldDefaultAccount = (AssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_ACCOUNT);
        fieldDefaultPullAccount = (AssetPicker) getViewByFieldName(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT);
        fieldSettingsPhone = (TEdit) getViewByFieldName(FIELD_SETTINGS_PHONE);
        fieldSettingsPhone.setUserInteractionEnabled(false);
        fieldSettingsPhone.setIcon(R.drawable.ic_field_phone);
        // The tariff view exists only under this same condition, so the guard avoids a null cast
        // result.
        if (mDefaultValues.containsKey(FORM_TARIFF_LINK)) {
            TInfo fieldTariffInfo = (TInfo) getViewByFieldName(FORM_TARIFF_LINK);
            fieldTariffInfo.getContent().setGravity(Gravity.END);
        }

        fieldSettingsSwitch = (TSwitch) getViewByFieldName(FIELD_SETTINGS_SWITCH);
        // The switch is turned on and the change is dispatched by hand, so the account pickers
        // become editable at once. Without the dispatch their interaction state would not follow
        // the switch.
        fieldSettingsSwitch.setValue(true);
        dispatchValueChanged(FIELD_SETTINGS_SWITCH, fieldSettingsSwitch.getValue());
    }


    /**
     * Only the last branch forwards to super. Changes to the subscription switch, the settings
     * switch and payer.account are handled here alone.
     */
    @Override
    public void dispatchValueChanged(String field, String value) {
        if (FIELD_SUBSCRIPTION_ENABLE.equals(field)) {
            // Boolean.parseBoolean gives true only for "true" in any case; null or any other text
            // gives false.
            boolean show = Boolean.parseBoolean(value);
            if (subscriptionPurposeField != null) {
                subscriptionPurposeField.setViewVisible(show);
            }
            if (subscriptionServiceNameField != null) {
                subscriptionServiceNameField.setViewVisible(show);
            }
            if (maxAmountField != null) {
                maxAmountField.setViewVisible(show);
            }
        } else if (FIELD_SETTINGS_SWITCH.equals(field)) {
            boolean enable = Boolean.parseBoolean(value);
            if (fieldDefaultAccount != null) {
                fieldDefaultAccount.setUserInteractionEnabled(enable);
            }
            if (fieldDefaultPullAccount != null) {
                fieldDefaultPullAccount.setUserInteractionEnabled(enable);
            }
        } else if ("payer.account".equalsIgnoreCase(field)) {
            // при выборе счета списания и включенных настройках сбп дублируем значение в настройках сбп
            if (fieldSettingsSwitch != null && fieldSettingsSwitch.getCurrentValue()) {
                // A non-null fieldSettingsSwitch means addSbpSettingsFields ran, and that method
                // also set both pickers, so they are not null here.
                fieldDefaultAccount.setValue(value);
                fieldDefaultPullAccount.setValue(value);
            }
        } else {
            super.dispatchValueChanged(field, value);
        }
    }

    /**
     * Each button click reaches every registered listener as a value change of the button's field
     * with the value "clicked".
     */
    @Override
    public void onClick(View v) {
        TButton view = (TButton) v;
        String fieldName = view.getField().name;

        // уведомление слушателей, что был совершен клик по кнопке
        for (TemplateModel.EventListener eventListener : mEventListeners) {
            eventListener.onFieldValueChanged(fieldName, "clicked");
        }
    }

    /**
     * Extends the parent's set with the tariff link and the subscription info field.
     */
    @Override
    protected Set<String> getExcludedInfoFields() {
        Set<String> excludedInfoFields = super.getExcludedInfoFields();
        excludedInfoFields.add(FORM_TARIFF_LINK);
        excludedInfoFields.add(FIELD_QR_SUBSCRIPTION);
        return excludedInfoFields;
    }

    /**
     * When sbpAllowed is false and the switch is off, the switch shows an error. Because &&
     * short-circuits, super.validateFields is then not run at all.
     */
    @Override
    public boolean validateFields() {
        boolean validate = true;

        // Если раздел выключен предложить включить
        if (!sbpAllowed && !fieldSettingsSwitch.getCurrentValue()) {
            fieldSettingsSwitch.showError(getContext().getString(R.string.me2me_confirm_settings_turn_on));
            validate = false;
        }

        return validate && super.validateFields();
    }

    /**
     * Возвращает данные, заполненные пользователем, которые нужно отправить на сервер
     *
     * @return Объект валидные данные
     */
    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.autoSave = true;
        request.itemCode = PETITION_CODE;
        request.fields = new HashMap<>();
        // Falls back to an empty qrcId when the defaults lack one.
        request.fields.put("qrcId", mDefaultValues.getString(QRC_ID, ""));
        request.fields.put("payerAccountNumber", getSelectedAsset().accountNumber());
        request.fields.put("currency", getSelectedAsset().currency());
        request.fields.put("amount", getAmount());

        // настройки сбп
        if (!sbpAllowed) {
            Map<String, Object> sbpSettings = new HashMap<>();
            Asset assetLeft = fieldDefaultAccount.getSelectedAsset();
            if (assetLeft != null) {
                sbpSettings.put(FIELD_SETTINGS_DEFAULT_ACCOUNT, assetLeft.accountNumber());
            }
            assetLeft = fieldDefaultPullAccount.getSelectedAsset();
            if (assetLeft != null) {
                sbpSettings.put(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, assetLeft.accountNumber());
            }
            sbpSettings.put(FIELD_SETTINGS_SWITCH, getFieldValue(FIELD_SETTINGS_SWITCH));
            request.fields.put(SBP_SETTINGS, sbpSettings);
        }

        // подписка
        if (subscriptionEnableField != null && subscriptionEnableField.getCurrentValue()) {
            Map<String, Object> subscriptionSettings = new HashMap<>();
            // Reads without a default, so the value is null when the defaults lack payeeName.
            subscriptionSettings.put(FIELD_MERCHANT_NAME, mDefaultValues.getString(PAYEE_NAME_FIELD));
            subscriptionSettings.put(FIELD_SUBSCRIPTION_PURPOSE, subscriptionPurposeField.getValue());
            Double maxAmount = maxAmountField.getAmount();
            if (maxAmount != null) {
                subscriptionSettings.put(FIELD_MAX_AMOUNT, maxAmount);
            }

            // Service name and id are sent only as a pair. If either key is missing, both are left
            // out.
            if (mDefaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME) && mDefaultValues.containsKey(SUBSCRIPTION_SERVICE_ID)) {
                subscriptionSettings.put(FIELD_SUBSCRIPTION_SERVICE_NAME, mDefaultValues.getString(FIELD_SUBSCRIPTION_SERVICE_NAME));
                subscriptionSettings.put(SUBSCRIPTION_SERVICE_ID, mDefaultValues.getString(SUBSCRIPTION_SERVICE_ID));
            }

            request.fields.put(FIELD_QR_SUBSCRIPTION, subscriptionSettings);
        }

        return request;
    }

    /**
     * Bundle.getString with no default returns null when the key is absent.
     */
    public String getRedirectUrl() {
        return mDefaultValues.getString(REDIRECT_URL);
    }

    /**
     * Возвращает идентификатор QR-кода
     */
    public String getQrcId() {
        // Returns the same value as getSbpOperationId.
        return mDefaultValues.getString(QRC_ID, "");
    }

    /**
     * Turns the defaults bundle, the SBP state and the asset list into block and field lists, then
     * creates the model with them.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<SbpQrTransferModel> {
        private static final String QRC_TYPE_DYN = "qrdyn";
        private boolean sbpAllowed;
        /**
         * Starts as an empty list, so the pickers get no assets if setAssets is never called.
         */
        private List<Asset<?>> assetsList = new ArrayList<>();

        public Builder(Context context) {
            super(context);
        }

        public void setSbpState(boolean newState) {
            sbpAllowed = newState;
        }

        public void setAssets(List<Asset<?>> assetsList) {
            this.assetsList = assetsList;
        }

        @Override
        public SbpQrTransferModel build() {
            // Block 0 is always present: payee, merchant, bank, amount and message, all locked
            // later in onLayoutCreated.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addEdit(PAYEE_NAME_FIELD, R.string.payments_payee)
                    .addEdit(FIELD_MERCHANT_NAME, R.string.sbp_subscription_legal_name)
                    .addEdit(BANK_NAME_FIELD, R.string.payments_bank)
                    .addAmountEdit()
                    .addEdit(MESSAGE_TO_PAYEE_FIELD, R.string.sbp_transfer_message_to_payee)
                    .buildBlock();
            // The subscription block is added only when qrcType is "qrdyn" (any case) and
            // subscriptionPurpose is non-empty. For example, qrcType "qrstat" with a purpose gets
            // no subscription block.
            if (QRC_TYPE_DYN.equalsIgnoreCase(defaultValues.getString(QRC_TYPE, ""))
                    && !defaultValues.getString(FIELD_SUBSCRIPTION_PURPOSE, "").isEmpty()) {
                builder = builder.addBlock(1)
                        .addInfo(FIELD_QR_SUBSCRIPTION, R.string.sbp_subscription_account_info, 0)
                        .addSwitch(FIELD_SUBSCRIPTION_ENABLE, R.string.sbp_subscription_enable)
                        .addMultilineEdit(FIELD_SUBSCRIPTION_PURPOSE, R.string.sbp_subscription_purpose, 0,
                                AbstractTemplateModel.Rules.notEmpty(context))
                        .buildBlock();
                // Block 2 always has the max amount field, and also the service name field when
                // the defaults contain one.
                if (defaultValues.containsKey(FIELD_SUBSCRIPTION_SERVICE_NAME)) {
                    builder = builder.addBlock(2)
                            .addMultilineEdit(FIELD_SUBSCRIPTION_SERVICE_NAME, R.string.sbp_subscription_service_name, 0)
                            .addAmountEdit(FIELD_MAX_AMOUNT, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                            .buildBlock();
                } else {
                    builder = builder.addBlock(2)
                            .addAmountEdit(FIELD_MAX_AMOUNT, R.string.sbp_subscription_max_amount, R.string.sbp_subscription_max_amount_hint)
                            .buildBlock();
                }
            }

            // Settings block 3 is added only when sbpAllowed is false, matching the checks in the
            // model.
            if (!sbpAllowed) {
                builder = builder
                        .addBlock(3, context.getString(R.string.me2me_confirm_settings_block))
                        .addInfo(FIELD_SETTINGS_INFO, R.string.me2me_confirm_settings_turn_on, 0)
                        .addSwitch(FIELD_SETTINGS_SWITCH, R.string.me2me_confirm_settings_inpayments_allowed_title)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_PULL_ACCOUNT, R.string.sbp_qr_transfer_settings_pull_account)
                        .addAccountCombo(FIELD_SETTINGS_DEFAULT_ACCOUNT, R.string.sbp_qr_transfer_settings_account)
                        .addEdit(FIELD_SETTINGS_PHONE, R.string.sbp_qr_transfer_settings_phone)
                        .buildBlock();
            }

            if (defaultValues.containsKey(FORM_TARIFF_LINK)) {
                builder = builder
                        .addBlock(4)
                        .addInfo(FORM_TARIFF_LINK, 0, 0)
                        .buildBlock();
            }

            // Called before getBlocks and getFields are read for the model.
            builder.build();

            return new SbpQrTransferModel(context,
                                          assetsList,
                                          builder.getBlocks(),
                                          builder.getFields(),
                                          sbpAllowed,
                                          defaultValues);
        }
    }

    /**
     * After super applies the flag to the whole form, purpose and service name are locked again
     * and drawn in the secondary color, so enabling the form never makes them editable.
     */
    @Override
    public void setUserInteractionEnabled(boolean enable) {
        super.setUserInteractionEnabled(enable);
        if (subscriptionPurposeField != null) {
            subscriptionPurposeField.setUserInteractionEnabled(false);
            subscriptionPurposeField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
        }
        if (subscriptionServiceNameField != null) {
            subscriptionServiceNameField.setUserInteractionEnabled(false);
            subscriptionServiceNameField.setValueColor(getContext().getResources().getColor(R.color.colorSecondary));
        }
    }

    /**
     * Any code that contains "payer", such as "payer.currency", is mapped to the payer.account
     * view.
     */
    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        if (errorCode.contains("payer")) {
            return super.getFieldByErrorCode("payer.account");
        }

        return super.getFieldByErrorCode(errorCode);
    }

    /**
     * Возращает id по которому получаем информации об операции
     *
     * @return id операции
     * */
    public String getSbpOperationId() {
        return mDefaultValues.getString(QRC_ID, "");
    }

    /**
     * No edit-template data is built for this form, so this returns null.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }
}
