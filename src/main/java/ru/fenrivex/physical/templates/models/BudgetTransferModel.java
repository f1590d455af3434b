/*
 * Turns a budget transfer form into a payment request. Builder lays out one block of payee, tax
 * and amount fields and builds the model with those blocks and fields, the payer assets and the
 * default values. The view fields are null until onLayoutCreated runs, so it must come before
 * dispatchValueChanged, validateFields and getPaymentObject. onLayoutCreated caches the views,
 * sets their length limits, and makes every field read-only when the defaults carry FLAG_CHARGE.
 * During editing, the payee account value sets the INN length limit, and validateFields checks the
 * INN against it before the base checks run. getPaymentObject then copies each field value into a
 * Payment with a TaxInfo.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TBicEdit;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.utils.formatters.SimpleTextFormatter;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TaxInfo;
import ru.cytanex.api.model.TaxItem;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class BudgetTransferModel extends AbstractTransferTemplateModel {
    /**
     * View references filled in by onLayoutCreated; the other overrides read them, so they depend
     * on that call having run first.
     */
    private TemplateView fieldName;
    private TEdit fieldPayeeAccount;
    private TemplateView fieldBic;
    private TEdit fieldInn;
    private TEdit fieldKpp;
    private TEdit fieldPurpose;
    private TemplateView fieldCode;
    private TemplateView fieldStatus;
    private TemplateView fieldClassCode;
    private TemplateView fieldCodeOktmo;
    private TemplateView fieldReason;
    private TemplateView fieldPeriod;
    private TemplateView fieldDocNumber;
    private TemplateView fieldDocDate;

    /**
     * Written into taxInfo.paymentType on every request that getPaymentObject builds.
     */
    private static final String PAYMENT_TYPE = "НС";

    /**
     * Threshold given to the characters-left observer on purpose; the field's own limit is set
     * separately to 350 in onLayoutCreated.
     */
    private static final int LENGTH_PURPOSE = 210;
    /**
     * Exact length required for payee.account by the builder rule; the display mask in
     * onLayoutCreated also has 20 X slots (5+3+1+4+7).
     */
    private static final int LENGTH_PAYEE_ACCOUNT = 20;

    /**
     * Default-value key: Builder passes its string value to addAmountEdit, and on a locked form
     * its presence also restyles the amount field.
     */
    public static final String CHARGE_DISCOUNT = "@@charge_discount";
    /**
     * Default-value key whose presence alone, whatever its value, makes every field read-only.
     */
    public static final String FLAG_CHARGE = "@@charge";
    /**
     * The BIC view is given this name as its target field, and getPaymentObject reads the value
     * back by the same name.
     */
    public static final String FIELD_PAYEE_BANK_CORR = "payee.bankCorrespondentAccount";

    /**
     * Reachable only through Builder.build; the payer.account binder captures the assets list
     * passed here and hands it to that picker when the base class binds data.
     */
    private BudgetTransferModel(Context context,
                                final List<Asset<?>> assets,
                                List<TemplateBlock> blocks, List<TemplateField> fields,
                                Bundle defaultValues) {
        super(context, blocks, fields, defaultValues, null);
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void onLayoutCreated(ViewGroup root) {
        // Fields stay editable unless defaults carry FLAG_CHARGE; a model built without defaults
        // stays editable.
        boolean isEnabled = mDefaultValues == null || !mDefaultValues.containsKey(FLAG_CHARGE);
        fieldName = getViewByFieldName("payee.name");
        fieldName.setUserInteractionEnabled(isEnabled);
        fieldInn = (TEdit) getViewByFieldName("payee.inn");
        fieldInn.setIcon(R.drawable.ic_field_inn);
        fieldInn.setUserInteractionEnabled(isEnabled);
        // Starts at 12; dispatchValueChanged later switches the limit between 12 and 10 as the
        // payee account changes.
        fieldInn.setMaxLength(12);
        fieldKpp = (TEdit) getViewByFieldName("payee.kpp");
        fieldKpp.setUserInteractionEnabled(isEnabled);
        fieldKpp.setMaxLength(9);
        fieldPayeeAccount = (TEdit) getViewByFieldName("payee.account");
        SimpleTextFormatter formatterPayeeAccount = new SimpleTextFormatter("X", "0-9", "XXXXX XXX X XXXX XXXXXXX");
        fieldPayeeAccount.setTextFormatter(formatterPayeeAccount);
        fieldPayeeAccount.setUserInteractionEnabled(isEnabled);
        fieldBic = getViewByFieldName("payee.account.bank.bic");
        fieldBic.setUserInteractionEnabled(isEnabled);
        ((TBicEdit) fieldBic).setTargetFieldName(FIELD_PAYEE_BANK_CORR);
        // The correspondent account view is not cached; getPaymentObject reads its value with
        // getFieldValue instead.
        getViewByFieldName(FIELD_PAYEE_BANK_CORR).setUserInteractionEnabled(isEnabled);
        fieldCode = getViewByFieldName("fkUid");
        fieldCode.setUserInteractionEnabled(isEnabled);
        ((TEdit) fieldCode).setMaxLength(25);
        fieldPurpose = (TEdit) getViewByFieldName("purpose");
        // The edit's hard limit (350) and the observer's threshold (LENGTH_PURPOSE, 210) are
        // separate numbers.
        fieldPurpose.setMaxLength(350);
        fieldPurpose.addCharactersLeftObserver(LENGTH_PURPOSE);
        fieldPurpose.setUserInteractionEnabled(isEnabled);
        // Lifts the line cap so a long purpose grows the field instead of being held to a fixed
        // number of lines.
        fieldPurpose.getEditText().setMaxLines(Integer.MAX_VALUE);
        fieldStatus = getViewByFieldName("tax.status");
        fieldStatus.setUserInteractionEnabled(isEnabled);
        fieldClassCode = getViewByFieldName("tax.kbk");
        fieldClassCode.setUserInteractionEnabled(isEnabled);
        ((TEdit) fieldClassCode).setMaxLength(20);
        fieldCodeOktmo = getViewByFieldName("tax.okato");
        fieldCodeOktmo.setUserInteractionEnabled(isEnabled);
        fieldReason = getViewByFieldName("tax.reason_code");
        fieldReason.setUserInteractionEnabled(isEnabled);
        fieldDocNumber = getViewByFieldName("tax.document_number");
        fieldDocNumber.setUserInteractionEnabled(isEnabled);
        fieldDocDate = getViewByFieldName("tax.document_date");
        fieldDocDate.setUserInteractionEnabled(isEnabled);
        fieldPeriod = getViewByFieldName("tax.period");
        fieldPeriod.setUserInteractionEnabled(isEnabled);

        TAmount taxAmount = (TAmount) getViewByFieldName("amount");
        taxAmount.setUserInteractionEnabled(isEnabled);
        // The null check repeats what isEnabled already implies: isEnabled is false only when
        // mDefaultValues is non-null and holds FLAG_CHARGE.
        if (!isEnabled && mDefaultValues != null && mDefaultValues.containsKey(CHARGE_DISCOUNT)) {
            taxAmount.setVisibilityFlags(3);
            taxAmount.getTextHint()
                    .setTextColor(ContextCompat.getColor(getContext(), R.color.charge_amount_discount_hint));
        }
    }

    @Override
    public void dispatchValueChanged(String fieldName, String newValue) {
        // Only payee account changes adjust the form; when isPhysical holds for the new value, the
        // INN limit becomes 12 and INN, KPP and payee name are cleared, otherwise the limit is 10.
        // this.fieldName is the view, since the parameter shadows it.
        if ("payee.account".equals(fieldName)) {
            fieldInn.setMaxLength(isPhysical(newValue) ? 12 : 10);
            if (isPhysical(newValue)) {
                fieldInn.setCurrentValue("");
                fieldKpp.setCurrentValue("");
                this.fieldName.setValue("");
            }
        }
        // Forwarded for every field name, after the local changes, so the base class sees the
        // updated limits.
        super.dispatchValueChanged(fieldName, newValue);
    }

    @Override
    public boolean validateFields() {
        // When isPhysical is false, the INN must be exactly its current limit; when true, an empty
        // INN also passes. Example: limit 10 with 9 digits shows the error with "10", returns
        // false, and the base checks are skipped.
        if (!isPhysical(fieldPayeeAccount.getValue())) {
            if (fieldInn.getValue().length() != fieldInn.getMaxLength()) {
                fieldInn.setError(getContext().getString(R.string.inn_length_error,
                        String.valueOf(fieldInn.getMaxLength())));
                return false;
            }
        } else {
            if (!fieldInn.getValue().isEmpty() && fieldInn.getValue().length() != fieldInn.getMaxLength()) {
                fieldInn.setError(getContext().getString(R.string.inn_length_error,
                        String.valueOf(fieldInn.getMaxLength())));
                return false;
            }
        }
        return super.validateFields();
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest data = new CreatePaymentRequest();

        Payment payment = new Payment(null, "auto", getCurrentDate(), getAmountNumeric());
        payment.id = getPaymentId();
        payment.purpose = fieldPurpose.getValue();
        payment.priority = "5";

        Asset<?> asset = getSelectedAsset();
        // With no selected asset, currency and payer stay unset on the request.
        if (asset != null) {
            payment.currency = asset.currency();
            payment.payer = asset.payer();
        }

        Payee payee = new Payee();
        payee.name = fieldName.getValue();
        // The raw account digits are sent, not the space-grouped display text.
        Account account = new Account(fieldPayeeAccount.getValue());
        account.bank = new Bank(fieldBic.getValue());
        // An empty correspondent account is sent as null rather than an empty string.
        account.bank.corrAccount = !TextUtils.isEmpty(getFieldValue(FIELD_PAYEE_BANK_CORR)) ? getFieldValue(
                FIELD_PAYEE_BANK_CORR) : null;
        payee.account = account;
        payee.inn = fieldInn.getValue();
        payment.payee = payee;
        // payment.payee is the same object as payee, so setting kpp after the assignment still
        // reaches the request.
        payment.payee.kpp = fieldKpp.getValue();

        payment.uip = fieldCode.getValue();
        payment.taxInfo = new TaxInfo();
        payment.taxInfo.status = fieldStatus.getValue();
        payment.taxInfo.kbk = fieldClassCode.getValue();
        payment.taxInfo.okato = fieldCodeOktmo.getValue();
        payment.taxInfo.reasonCode = fieldReason.getValue();
        payment.taxInfo.period = fieldPeriod.getValue();
        payment.taxInfo.documentNumber = fieldDocNumber.getValue();
        payment.taxInfo.documentDate = fieldDocDate.getValue();
        payment.taxInfo.paymentType = PAYMENT_TYPE;
        data.payment = payment;
        return data;
    }

    /**
     * Setters may be called in any order before build; status and reason lists default to empty,
     * and assets stays null unless set.
     */
    public static class Builder extends AbstractTemplateModel.Builder<BudgetTransferModel> {

        private List<Asset<?>> assets;
        private List<TemplateControl.Item> statusList = Collections.emptyList();
        private List<TemplateControl.Item> reasonList = Collections.emptyList();
        /**
         * build unboxes this value in a condition, so it must be set to a non-null value before
         * build.
         */
        private Boolean svetoforEnabled;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setLightsEnabled(Boolean enabled) {
            this.svetoforEnabled = enabled;
        }

        /**
         * Copies each tax item's key and value into a combo item; null or empty input leaves an
         * empty list.
         */
        public void setStatusList(List<TaxItem> statusList) {
            if (statusList == null || statusList.isEmpty()) {
                this.statusList = Collections.emptyList();
            } else {
                this.statusList = new ArrayList<>(statusList.size());
                for (TaxItem item : statusList) {
                    this.statusList.add(new TemplateControl.Item(item.key, item.value));
                }
            }
        }

        /**
         * Same conversion as setStatusList, for the reason combo.
         */
        public void setReasonList(List<TaxItem> reasonList) {
            if (reasonList == null || reasonList.isEmpty()) {
                this.reasonList = Collections.emptyList();
            } else {
                this.reasonList = new ArrayList<>(reasonList.size());
                for (TaxItem item : reasonList) {
                    this.reasonList.add(new TemplateControl.Item(item.key, item.value));
                }
            }
        }

        @Override
        public BudgetTransferModel build() {
            TemplateBuilder builder = new TemplateBuilder(context);

            TemplateBuilder.BlockBuilder block0 = builder.addBlock(1);
            // Null when there are no defaults or no CHARGE_DISCOUNT key; handed to the amount edit
            // as its last argument.
            String purposeFormat = (defaultValues != null) ? defaultValues.getString(CHARGE_DISCOUNT) : null;
            block0.addEditInt("payee.account", R.string.transfer_payee_account,
                    R.string.transfer_payee_account_hint,
                    Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT));
            // Both INN variants carry the same length rule (0, 1, 5, 10 or 12); only the kind of
            // edit differs.
            if (svetoforEnabled) {
                block0.addLightsEdit("payee.inn", R.string.transfer_payee_inn, 0
                        ,
                        Rules.with(context).lengthOf(0, 1, 5, 10, 12));
            } else {
                block0.addEditInt("payee.inn", R.string.transfer_payee_inn, 0
                        ,
                        Rules.with(context).lengthOf(0, 1, 5, 10, 12));
            }
            block0.addEdit("payee.name", R.string.transfer_payee_name,
                    R.string.transfer_payee_name_hint,
                    Rules.notEmpty(context))
                .addEditInt("payee.kpp", R.string.transfer_payee_kpp,
                    R.string.transfer_payee_kpp_hint)
                .addBicEdit("payee.account.bank.bic", R.string.transfer_payee_bic)
                .addComboNoKey(FIELD_PAYEE_BANK_CORR, "Корр. счет"
                        , null, null)
                .addMultilineEdit("purpose", R.string.transfer_purpose,
                        R.string.transfer_purpose_hint,
                        Rules.notEmpty(context))
                .addEdit("fkUid", R.string.transfer_code,
                        R.string.transfer_code_hint)
                .addCombo("tax.status", R.string.budget_transfer_status, statusList)
                .addEdit("tax.kbk", R.string.budget_transfer_class_code,
                        R.string.budget_transfer_class_code_hint,
                        Rules.notEmpty(context))
                .addEdit("tax.okato", R.string.budget_transfer_code_oktmo,
                        R.string.budget_transfer_code_oktmo_hint,
                        Rules.notEmpty(context))
                .addCombo("tax.reason_code", R.string.budget_transfer_reason,
                        reasonList)
                .addEdit("tax.period", R.string.budget_transfer_period,
                        R.string.budget_transfer_period_hint,
                        Rules.notEmpty(context))
                .addEdit("tax.document_number", R.string.budget_transfer_doc_number,
                        R.string.budget_transfer_doc_number_hint,
                        Rules.notEmpty(context))
                .addEdit("tax.document_date", R.string.budget_transfer_doc_date,
                        R.string.budget_transfer_doc_date_hint,
                        Rules.notEmpty(context))
                .addAmountEdit("amount", context.getString(R.string.payments_amount), purposeFormat);

            // Closes the block, then builds the whole template.
            TemplateBuilder tmp = block0.buildBlock().build();

            // defaultValues is passed on unchanged; onLayoutCreated reads FLAG_CHARGE and
            // CHARGE_DISCOUNT from it.
            return new BudgetTransferModel(context,
                    assets,
                    tmp.getBlocks(),
                    tmp.getFields(),
                    defaultValues);
        }
    }
}
