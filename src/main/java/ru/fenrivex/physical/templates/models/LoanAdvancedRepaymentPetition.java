/*
 * Builds and runs a form that asks for early repayment of a loan, either in full or in part. The
 * Builder collects the loan data, a single debit asset and the customer name. It seeds defaults
 * for the amount, the display name and the repayment date, lays out one block of five controls,
 * and passes everything to the private constructor. After layout, onLayoutCreated locks the name,
 * account and date controls and makes the amount editable only in partial mode. The partial flag
 * then decides the request code and the submitted fields, and a data binder fills the account
 * picker with the one given asset.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TDate;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class LoanAdvancedRepaymentPetition extends AbstractCustomPetitionModel {

    /**
     * Request codes returned by getPetitionCode: the first for partial repayment, the second for
     * full early repayment.
     */
    private static final String LOAN_PARTIAL_REPAYMENT = "LOAN_PARTIAL_REPAYMENT";
    private static final String LOAN_REPAY_EARLY_IBANK = "LOAN_REPAY_EARLY_IBANK";

    public static final String FIELD_DATE_REPAYMENT = "dateRepayment";
    public static final String FIELD_AMOUNT = "amount";
    public static final String FIELD_PHONE = "phone";
    public static final String FIELD_ACCOUNT = "account";

    /**
     * These keys have no form control; their values are captured by the Builder and passed in as
     * fixed strings.
     */
    private static final String FIELD_CUSTOMER_NAME = "FIO";
    private static final String FIELD_LOAN = "loan";
    private static final String FIELD_CONTRACT = "contract";
    private static final String FIELD_REST_AMOUNT = "restAmount";

    /**
     * Key of the read-only loan name control; it is filled from defaults and is not added in
     * getPetitionFields.
     */
    public static final String DISPLAY_FIELD_LOAN_NAME = "loan_name";

    private final String loan;
    private final String contract;
    private final String customerName;
    private final String restAmount;
    /**
     * True selects partial repayment: the other request code, an extra restAmount field, an
     * editable amount and today's date instead of the loan's early payment date.
     */
    private final boolean partial;

    private LoanAdvancedRepaymentPetition(Context context, IsFrontApi api, Asset<?> currentAsset,
                                          List<TemplateBlock> blocks, List<TemplateField> fields,
                                          String loan, String contract, String customerName, String restAmount, boolean partial,
                                          Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.loan = loan;
        this.contract = contract;
        this.customerName = customerName;
        this.restAmount = restAmount;
        this.partial = partial;

        // The account control gets a list holding only currentAsset, so that asset is the only
        // choice; the control is also locked in onLayoutCreated.
        dataBinders.put(FIELD_ACCOUNT, (t, view) -> {
            AssetPicker fieldAccount = (AssetPicker) view;
            fieldAccount.setAssets(Collections.singletonList(currentAsset));
        });
    }

    @Override
    public String getPetitionCode() {
        return partial ? LOAN_PARTIAL_REPAYMENT : LOAN_REPAY_EARLY_IBANK;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Single-argument entries name controls built by the Builder; two-argument entries send
        // Builder-captured values that have no control.
        fields.add(FIELD_ACCOUNT).add(FIELD_AMOUNT).add(FIELD_PHONE)
                .add(FIELD_DATE_REPAYMENT).add(FIELD_CUSTOMER_NAME, customerName)
                .add(FIELD_LOAN, loan).add(FIELD_CONTRACT, contract);

        // The remaining loan amount is sent only for partial repayment.
        if (partial) {
            fields.add(FIELD_REST_AMOUNT, restAmount);
        }
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        // getViewByFieldName is assigned to the declared view type, so a control of a different
        // type under this key fails with a ClassCastException.
        TEdit fieldLoan = getViewByFieldName(DISPLAY_FIELD_LOAN_NAME);
        fieldLoan.setVisibilityFlags(View.VISIBLE);
        fieldLoan.setUserInteractionEnabled(false);
        getViewByFieldName(FIELD_ACCOUNT).setUserInteractionEnabled(false);

        TAmount fieldAmount = getViewByFieldName(FIELD_AMOUNT);
        fieldAmount.setAssetFieldName(FIELD_ACCOUNT);
        // In full mode the amount stays at the loan's earlyPayment default seeded by build(); only
        // partial mode lets the user type it.
        fieldAmount.setUserInteractionEnabled(partial);
        ((TPhoneEdit) getViewByFieldName(FIELD_PHONE))
                .setValueFormatter(new PmPhoneEditField.ValueFormatter(true));
        ((TDate) getViewByFieldName(FIELD_DATE_REPAYMENT)).setUserInteractionEnabled(false);
    }

    @Override
    public Asset<?> getSelectedAsset() {
        // Returns null if the account view is missing or is not an AssetPicker, because instanceof
        // is false for null.
        TemplateView field = getViewByFieldName(FIELD_ACCOUNT);
        return field instanceof AssetPicker ? ((AssetPicker) field).getSelectedAsset() : null;
    }

    /**
     * setData, setAccount and setCustomerName must be called before build(), which rejects a null
     * loan, asset or customer name; setPartial is optional and defaults to false.
     */
    public static class Builder extends AbstractTemplateModel.Builder<LoanAdvancedRepaymentPetition> {

        private String loanName;
        private String loan;
        private String contract;
        private String amount;
        private String restAmount;
        private boolean partial;
        private Date earlyPaymentDate;
        private Asset<?> asset;
        private String customerName;

        public Builder(Context context) {
            super(context);
        }

        public void setData(Loan loan) {
            this.loanName = loan.name;
            // With contract number "A1" and contract date "D" the identifier is "L/A1/D";
            // Locale.ROOT keeps the formatting independent of the device locale.
            this.loan = String.format(Locale.ROOT, "L/%s/%s", loan.contractNumber, loan.contractDate);
            this.contract = loan.contractNumber;

            this.amount = String.valueOf(loan.earlyPayment);
            this.restAmount = String.valueOf(loan.restAmount);
            // This parsed date is used only in full mode; partial mode uses the current time
            // instead.
            this.earlyPaymentDate = Format.parseServerDate(loan.earlyPaymentDate);
        }

        public void setAccount(Asset<?> asset) {
            this.asset = asset;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public void setPartial(boolean partial) {
            this.partial = partial;
        }

        @Override
        public LoanAdvancedRepaymentPetition build() {
            // A null loan means setData was never called, since setData always assigns a formatted
            // string.
            if (loan == null) {
                throw new IllegalArgumentException("loan == null");
            }
            if (asset == null) {
                throw new IllegalArgumentException("asset == null");
            }
            if (customerName == null) {
                throw new IllegalArgumentException("customerName == null");
            }

            // A Bundle supplied by the caller is reused and modified in place; a new one is
            // created only when none was set.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            // In partial mode no amount default is written, so the amount is blank unless the
            // caller's Bundle already held one.
            if (!partial) {
                defaultValues.putString(FIELD_AMOUNT, amount);
            }

            defaultValues.putString(DISPLAY_FIELD_LOAN_NAME, loanName);
            // Partial repayment is dated now, and full repayment on the server's early payment
            // date; both are formatted with Format.FORMAT_STANDARD.
            Date date = partial ? new Date() : earlyPaymentDate;
            String dateRepayment = Format.FORMAT_STANDARD.format(date);
            defaultValues.putString(FIELD_DATE_REPAYMENT, dateRepayment);

            final TemplateBuilder builder = new TemplateBuilder(context);

            // All five controls go into block 0 in this order. The keys used here must match those
            // looked up in onLayoutCreated.
            final TemplateBuilder.BlockBuilder blockBuilder = builder.addBlock(0);
            blockBuilder.addEdit(DISPLAY_FIELD_LOAN_NAME, R.string.loan_adv_repayment_name, 0);
            blockBuilder.addAccountCombo(FIELD_ACCOUNT, R.string.loan_adv_repayment_account);
            blockBuilder.addAmountEdit(FIELD_AMOUNT, R.string.loan_adv_repayment_amount, 0);
            blockBuilder.addPhoneEdit(FIELD_PHONE, R.string.loan_adv_repayment_phone);
            blockBuilder.addDate(FIELD_DATE_REPAYMENT, R.string.loan_adv_repayment_date, 0);
            blockBuilder.buildBlock();

            builder.build();

            return new LoanAdvancedRepaymentPetition(context, isFrontApi, asset, builder.getBlocks(), builder.getFields(),
                    loan, contract, customerName, restAmount, partial, defaultValues);
        }
    }
}
