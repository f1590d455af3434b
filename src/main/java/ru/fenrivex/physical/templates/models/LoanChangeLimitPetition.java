/*
 * Builds a form that asks to change the credit limit of a loan or a loan card. The Builder takes
 * data from either a Loan or a LoanCard. It seeds both the current and the new limit with the
 * current value and lays out a block holding the name and two amount controls. onLayoutCreated
 * stores both amount controls in fields, locks the current one and applies the currency to both.
 * getPetitionCode compares the two amounts on each call to choose the increase or reduction code,
 * so it must not run before layout.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public class LoanChangeLimitPetition extends AbstractCustomPetitionModel {

    /**
     * The first code asks for a higher limit and the second for a lower one, as chosen in
     * getPetitionCode.
     */
    private static final String PETITION_CODE_LIMIT_INCREA = "LIMIT_INCREA";
    private static final String PETITION_CODE_LIMIT_REDUCT = "LIMIT_REDUCT";

    private static final String FIELD_CONTRACT_NUMBER = "contract_num";
    public static final String FIELD_LIMIT_FROM = "limit_from";
    public static final String FIELD_LIMIT_TO = "limit_to";

    /**
     * The L and C prefixes mark loan and card contracts; the second part is the contract date for
     * loans and the open date for cards.
     */
    private static final String FORMAT_CONTRACT_NUMBER_LOAN = "L/%s/%s";
    private static final String FORMAT_CONTRACT_NUMBER_CARD = "C/%s/%s";

    public static final String DISPLAY_FIELD_LOAN_NAME = "loan_name";

    private final String contractNumber;
    private final String currency;

    /**
     * Both stay null until onLayoutCreated runs; getPetitionCode dereferences them.
     */
    private TAmount fieldCurrentLimit;
    private TAmount fieldNewLimit;

    private LoanChangeLimitPetition(Context context, IsFrontApi api, List<TemplateBlock> blocks,
                                    List<TemplateField> fields, String contractNumber, String currency, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.contractNumber = contractNumber;
        this.currency = currency;
    }

    @Override
    public String getPetitionCode() {
        // With a current limit of 50000 and a new one of 30000 the result is REDUCT, and with
        // 80000 it is INCREA; equal values also give INCREA because the comparison is strict.
        return fieldCurrentLimit.getAmount().doubleValue() > fieldNewLimit.getAmount().doubleValue()
                ? PETITION_CODE_LIMIT_REDUCT : PETITION_CODE_LIMIT_INCREA;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // The contract number is sent as a fixed value, while both limits are read from their
        // controls.
        fields.add(FIELD_CONTRACT_NUMBER, contractNumber).add(FIELD_LIMIT_FROM).add(FIELD_LIMIT_TO);
    }

    @Override
    public TemplateView getFieldByErrorCode(String errorCode) {
        // A null code returns null at once without consulting the base class.
        if (errorCode == null) {
            return null;
        }
        // An error keyed by contract_num has no control of its own, so it is shown on the loan
        // name control.
        if (FIELD_CONTRACT_NUMBER.equals(errorCode)) {
            return getViewByFieldName(DISPLAY_FIELD_LOAN_NAME);
        }
        return super.getFieldByErrorCode(errorCode);
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        TEdit fieldLoan = getViewByFieldName(DISPLAY_FIELD_LOAN_NAME);
        fieldLoan.setVisibilityFlags(View.VISIBLE);
        fieldLoan.setUserInteractionEnabled(false);
        fieldCurrentLimit = getViewByFieldName(FIELD_LIMIT_FROM);
        // The current limit is display-only; only the new limit can be edited.
        fieldCurrentLimit.setUserInteractionEnabled(false);
        fieldCurrentLimit.setCurrency(currency);
        fieldNewLimit = getViewByFieldName(FIELD_LIMIT_TO);
        fieldNewLimit.setCurrency(currency);
    }

    public static class Builder extends AbstractTemplateModel.Builder<LoanChangeLimitPetition> {
        private String loanName;
        private String contractNumber;
        private String currentLimit;
        private String currency;

        public Builder(Context context) {
            super(context);
        }

        /**
         * For a plain loan the remaining amount serves as the current limit. If both setData
         * overloads are called, the later call overwrites every value.
         */
        public void setData(Loan loan) {
            this.loanName = loan.name;
            this.contractNumber = String.format(Locale.ROOT, FORMAT_CONTRACT_NUMBER_LOAN, loan.contractNumber, loan.contractDate);
            this.currentLimit = String.valueOf(loan.restAmount);
            this.currency = loan.currency;
        }

        /**
         * For a card the credit limit is the current limit and the open date forms the contract
         * identifier.
         */
        public void setData(LoanCard card) {
            this.loanName = card.loan.name;
            this.contractNumber = String.format(Locale.ROOT, FORMAT_CONTRACT_NUMBER_CARD, card.loan.contractNumber, card.loan.openDate);
            this.currentLimit = String.valueOf(card.loan.creditLimit);
            this.currency = card.loan.currency;
        }

        @Override
        public LoanChangeLimitPetition build() {
            // The currency is not checked and may be null when passed to the controls.
            if (loanName == null) {
                throw new IllegalArgumentException("loanName == null");
            }
            if (currentLimit == null) {
                throw new IllegalArgumentException("currentLimit == null");
            }
            if (contractNumber == null) {
                throw new IllegalArgumentException("contractNumber == null");
            }

            // A caller-supplied Bundle is modified in place; a new one is made only if none was
            // set.
            if (defaultValues == null) {
                defaultValues = new Bundle();
            }

            defaultValues.putString(DISPLAY_FIELD_LOAN_NAME, loanName);
            defaultValues.putString(FIELD_LIMIT_FROM, currentLimit);
            // The new limit starts equal to the current one, so submitting it unchanged yields the
            // increase code.
            defaultValues.putString(FIELD_LIMIT_TO, currentLimit);

            final TemplateBuilder builder = new TemplateBuilder(context);

            final TemplateBuilder.BlockBuilder blockBuilder = builder.addBlock(0);
            blockBuilder.addEdit(DISPLAY_FIELD_LOAN_NAME, R.string.loan_limit_name, 0);
            blockBuilder.addAmountEdit(FIELD_LIMIT_FROM, R.string.loan_limit_from, 0);
            blockBuilder.addAmountEdit(FIELD_LIMIT_TO, R.string.loan_limit_to, 0);
            blockBuilder.buildBlock();

            builder.build();

            return new LoanChangeLimitPetition(context, isFrontApi, builder.getBlocks(),
                    builder.getFields(), contractNumber, currency, defaultValues);
        }
    }

}
