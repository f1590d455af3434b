/*
 * Builds and drives the form for a transfer to an account at another bank, then turns its values
 * into a CreatePaymentRequest. The nested Builder lays out the fields with TemplateBuilder and
 * passes the layout, default values and prefix lists to the private constructor. onLayoutCreated
 * then caches the field views and sets their limits and formatting. Each payee account change
 * passes through checkPayee, which shows or hides KPP and may clear INN and name. validateFields
 * and getPaymentObject read the cached views, so both depend on onLayoutCreated having run.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.lights.TLightsInnEdit;
import ru.fenrivex.physical.ui.utils.formatters.SimpleTextFormatter;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Nds;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class ExternalTransferModel extends AbstractTransferTemplateModel {

    private static final int LENGTH_PAYEE_ACCOUNT = 20;
    private static final int LENGTH_PURPOSE = 210;
    private static final String PAYMENT_PRIORITY = "5";
    private static final String PAYMENT_NUMBER = "auto";

    /**
     * Copied from the builder's list in the constructor, so later changes to that list do not
     * reach the model.
     */
    private final List<String> restrictedBics;
    private final String restrictedError;
    /**
     * Account prefixes that hide and empty the KPP field in checkPayee; also handed to the INN
     * field when it is a TLightsInnEdit.
     */
    private final List<String> prefixes2;
    /**
     * Five-character account prefixes that make validateFields skip the INN length checks; may be
     * null.
     */
    private final List<String>innDisableKonto;

    private TEdit fieldInn;
    private TemplateView fieldName;
    private TemplateView fieldBic;
    private TemplateView fieldCode;
    private TEdit fieldKpp;
    private TEdit fieldPayeeAccount;
    private TEdit fieldPurpose;

    private ExternalTransferModel(Context context, List<Asset<?>> assets, List<TemplateBlock> blocks,
                                  List<TemplateField> fields, Bundle defaultValues, Double defaultVat,
                                  String restrictedError, List<String> restrictedBics, List<String> prefixes2,
                                  List<String> innDisableKonto) {
        super(context, blocks, fields, defaultValues, defaultVat);
        this.restrictedBics = new ArrayList<>(restrictedBics);
        this.restrictedError = restrictedError;
        // Registers a binder for the payer.account view that loads the builder's assets into its
        // AssetPicker.
        dataBinders.put("payer.account", (model, view) -> ((AssetPicker) view).setAssets(assets));
        this.prefixes2 = prefixes2;
        this.innDisableKonto = innDisableKonto;
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        super.onLayoutCreated(layout);

        fieldName = getViewByFieldName("payee.name");

        fieldInn = getViewByFieldName("payee.inn");
        fieldInn.setIcon(R.drawable.ic_field_inn);

        if (fieldInn instanceof TLightsInnEdit) {
            ((TLightsInnEdit) fieldInn).setPrefixes2(prefixes2);
        }
        // Twelve is also the length a non-empty INN must have for a physical account, because
        // validateFields reads it back through getMaxLength.
        fieldInn.setMaxLength(12);

        fieldKpp = getViewByFieldName("payee.kpp");
        fieldKpp.setMaxLength(9);

        fieldPayeeAccount = getViewByFieldName("payee.account");
        // Each X takes one digit, and the groups 5+3+1+4+7 add up to the 20 digits required by
        // LENGTH_PAYEE_ACCOUNT.
        SimpleTextFormatter textFormatter = new SimpleTextFormatter("X", "0-9", "XXXXX XXX X XXXX XXXXXXX");
        fieldPayeeAccount.setTextFormatter(textFormatter);
        // Kept off while the layout is set up and switched back on in onPostInitialized.
        fieldPayeeAccount.setUpdaterEnabled(false);

        fieldBic = getViewByFieldName("payee.account.bank.bic");
        // fkUid is held as a TemplateView, so it is cast to TEdit to cap it at 25 characters.
        fieldCode = getViewByFieldName("fkUid");
        ((TEdit) fieldCode).setMaxLength(25);

        fieldPurpose = getViewByFieldName("purpose");
        // The hard cap is 350 characters, while the characters-left counter counts down from
        // LENGTH_PURPOSE, 210.
        fieldPurpose.setMaxLength(350);
        fieldPurpose.addCharactersLeftObserver(LENGTH_PURPOSE);
        // Lets the multiline purpose grow with no line limit.
        fieldPurpose.getEditText().setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void onPostInitialized() {
        super.onPostInitialized();

        fieldPayeeAccount.setUpdaterEnabled(true);
        // A prefilled payee account gets the same KPP handling as a typed one. It passes
        // clear=false, so a prefilled INN and name survive.
        if (mDefaultValues.containsKey("payee.account")) {
            String payeeAccount = mDefaultValues.getString("payee.account");
            checkPayee(payeeAccount, false);
            // Calls the base implementation directly, so checkPayee is not run a second time
            // through this class's override.
            super.dispatchValueChanged("payee.account", payeeAccount);
        }
    }

    @Override
    public void dispatchValueChanged(String key, String value) {

        // Runs before the base class receives the value, so KPP visibility and any cleared fields
        // are already updated by then.
        if ("payee.account".equals(key)) {
            checkPayee(value, true);
        }

        super.dispatchValueChanged(key, value);
    }

    /**
     * KPP is emptied and hidden when the account starts with any entry of prefixes2, and shown
     * otherwise, including when prefixes2 is empty. Example: with prefixes2 = ["12345"],
     * "12345000…" hides KPP and "54321…" shows it. For a physical account, clear=true also wipes
     * INN and name.
     */
    private void checkPayee(String payeeAccount, boolean clear) {
        if (!prefixes2.isEmpty()) {
            if (I.of(prefixes2).contains(prefix -> {
                //noinspection ConstantConditions
                return payeeAccount.startsWith(prefix);
            })) {
                fieldKpp.setValue("");
                fieldKpp.setViewVisible(false);
            } else {
                fieldKpp.setViewVisible(true);
            }
        } else {
            fieldKpp.setViewVisible(true);
        }

        if (isPhysical(payeeAccount) && clear) {
            fieldInn.setCurrentValue("");
            fieldName.setValue("");
        }
    }

    @Override
    public boolean validateFields() {

        // Validation passes at once, with no INN check, when the account has at least five
        // characters and its first five are in innDisableKonto. Example: "12345678901234567890"
        // yields the prefix "12345".
        if (innDisableKonto != null && innDisableKonto.size() > 0
                && !TextUtils.isEmpty(fieldPayeeAccount.getValue()) && fieldPayeeAccount.getValue().length() > 4) {
            String prefix = fieldPayeeAccount.getValue().substring(0, 5);
            if (!TextUtils.isEmpty(prefix) && innDisableKonto.contains(prefix)) {
                return true;
            }
        }

        final String inn = fieldInn.getValue();
        int innLen = inn.length();
        // A non-physical account needs an INN of exactly 10 or 12 characters, so an empty INN
        // fails here too.
        if (!isPhysical(fieldPayeeAccount.getValue())) {
            if (!(innLen == 10 || innLen == 12)) {
                String error = getContext().getString(R.string.inn_length_error_corporate);
                fieldInn.setError(error);
                return false;
            }
        } else {
            // A physical account accepts an empty INN; otherwise the INN must match the field's
            // max length of 12. A 10-character INN therefore fails, with an error that names 12.
            if (!fieldInn.getValue().isEmpty() && innLen != fieldInn.getMaxLength()) {
                fieldInn.setError(getContext().getString(R.string.inn_length_error, String.valueOf(fieldInn.getMaxLength())));
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the payment from the current view values only; validateFields is not called here.
     */
    @Override
    public CreatePaymentRequest getPaymentObject() {
        CreatePaymentRequest request = new CreatePaymentRequest();
        // The payment number is "auto", the date comes from getCurrentDate and the amount from
        // getAmountNumeric. The null id is replaced on the next line by getPaymentId.
        Payment payment = new Payment(null, PAYMENT_NUMBER, getCurrentDate(), getAmountNumeric());
        payment.id = getPaymentId();
        payment.purpose = fieldPurpose.getValue();
        payment.priority = PAYMENT_PRIORITY;

        Asset asset = getSelectedAsset();
        // With no selected asset, currency and payer stay unset.
        if (asset != null) {
            payment.currency = asset.currency();
            payment.payer = asset.payer();
        }

        Payee payee = new Payee();
        payee.name = fieldName.getValue();
        Account account = new Account(fieldPayeeAccount.getValue());
        account.bank = new Bank(fieldBic.getValue());
        payee.account = account;
        payee.inn = fieldInn.getValue();
        payment.payee = payee;
        // KPP is sent even when its field is hidden; in that case checkPayee has already set it to
        // an empty value.
        payment.payee.kpp = fieldKpp.getValue();

        payment.uip = fieldCode.getValue();

        // The NDS block is attached only when a VAT type is chosen; its body is the VAT value as
        // text.
        if (fieldVat.getVatType() != null) {
            payment.nds = new Nds();
            payment.nds.calcKind = fieldVat.getVatType();
            payment.nds.body = String.valueOf(fieldVat.getVatValue());
        }

        request.payment = payment;

        return request;
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return true;
    }

    /**
     * Collects settings through setters, then build lays out the fields and creates the model. The
     * only setter that alters its input is setRestrictedBics.
     */
    public static class Builder extends AbstractTemplateModel.Builder<ExternalTransferModel> {
        private List<Asset<?>> assets;
        private List<String> restrictedBics = new ArrayList<>();
        private String restrictedError;
        private Double defaultVat;
        private List<String> prefixes2;
        private List<String> innDisableKonto;

        /**
         * Read in build to choose between the lights INN edit and the plain integer edit.
         */
        private Boolean svetoforEnabled;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setPrefixes2(List<String> prefixes2) {
            this.prefixes2 = prefixes2;
        }

        public void setInnDisabledConto(List<String> innDisableKonto) {
            this.innDisableKonto = innDisableKonto;
        }

        public void setLightsEnabled(Boolean value) {
            this.svetoforEnabled = value;
        }

        public void setDefaultVat(Double defaultVat) {
            this.defaultVat = defaultVat;
        }

        public void setRestrictedError(String message) {
            this.restrictedError = message;
        }

        public void setRestrictedBics(List<String> restrictedBics) {
            // A null list becomes an empty one, so restrictedBics is never null when it reaches
            // the constructor's copy.
            if (restrictedBics == null) {
                this.restrictedBics = new ArrayList<>();
            } else {
                this.restrictedBics = restrictedBics;
            }
        }

        @Override
        public ExternalTransferModel build() {

            // The payee account must be exactly 20 digits, matching the formatter set in
            // onLayoutCreated.
            TemplateBuilder.BlockBuilder blockBuilder = new TemplateBuilder(context)
                    .addBlock(1)
                    .addEditInt("payee.account", R.string.transfer_payee_account,
                            R.string.transfer_payee_account_hint, Rules.with(context).exactLength(LENGTH_PAYEE_ACCOUNT));

            // Both INN variants share one length rule: 0, 1, 5, 10 or 12 characters.
            if (svetoforEnabled) {
                blockBuilder
                        .addLightsEdit("payee.inn", R.string.transfer_payee_inn,
                        0, Rules.with(context).lengthOf(0, 1, 5, 10, 12));
            } else {
                blockBuilder
                        .addEditInt("payee.inn", R.string.transfer_payee_inn,
                        0, Rules.with(context).lengthOf(0, 1, 5, 10, 12));
            }

            // These keys are the names onLayoutCreated looks up with getViewByFieldName, so
            // renaming one means renaming both.
            TemplateBuilder templateBuilder = blockBuilder.addEdit("payee.name", R.string.transfer_payee_name,
                            R.string.transfer_payee_name_hint, Rules.notEmpty(context))
                            .addEditInt("payee.kpp", R.string.transfer_payee_kpp, R.string.transfer_payee_kpp_hint)
                            .addBicEdit("payee.account.bank.bic", R.string.transfer_payee_bic)
                            .addMultilineEdit("purpose", R.string.transfer_purpose, R.string.transfer_purpose_hint, Rules.notEmpty(context))
                            .addAmountEdit("nds.percent", R.string.field_nds_percent, R.string.field_nds_percent)
                            .addEdit("fkUid", R.string.transfer_code, R.string.transfer_code_hint)
                            .addAmountEdit()
                            // After the percent and the amount: setting up, it rewrites the purpose from their values.
                            .addVat("vat")
                            .buildBlock()
                            .build();

            // Assets, prefix lists and default values pass into the model as given; only
            // restrictedBics is copied.
            return new ExternalTransferModel(context, assets, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), defaultValues, defaultVat, restrictedError, restrictedBics, prefixes2, innDisableKonto);
        }
    }
}
