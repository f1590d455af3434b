/*
 * Fills the properties layout for one loan: contract, date, amount, rate, account and state rows
 * go into the builder passed in, which is then built.
 */
package ru.fenrivex.physical.ui.main.products.loans.tabs;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductPropertiesTab;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Loan;

/**
 * The loan's contract, debt and next payment; figures the bank did not send are left out.
 */
public class LoanPropertiesTab extends AbstractProductPropertiesTab<Loan> {

    public LoanPropertiesTab(Context context, Loan loan) {
        super(context, loan);
    }

    @Override
    protected void fillProductData(PmLayoutBuilder builder) {
        // Every money row uses the loan's own currency.
        String currency = product.currency;
        // Money and account values are null-checked here, so absent figures reach the builder as
        // null instead of being formatted.
        builder.add(R.string.loan_prop_contract_number, product.contractNumber)
                .add(R.string.loan_prop_contract_date, Format.toHumanDate(product.contractDate))
                .add(R.string.loan_prop_end_date, Format.toHumanDate(product.endDate))
                .add(R.string.loan_prop_amount, money(product.amount, currency))
                .add(R.string.loan_prop_rate, Format.percent(product.rate))
                .add(R.string.loan_prop_credit_limit, money(product.creditLimit, currency))
                .add(R.string.loan_prop_rest_amount, money(product.restAmount, currency))
                .add(R.string.loan_prop_overdue_amount, money(product.overdueAmount, currency))
                .add(R.string.loan_prop_payment_amount, money(product.paymentAmount, currency))
                .add(R.string.loan_prop_payment_date, Format.toHumanDate(product.paymentDate))
                .add(R.string.loan_prop_account, product.account == null ? null : Format.accountNumber(product.account))
                .add(R.string.loan_prop_state, product.stateDescription)
                .build();
    }

    /**
     * Returns null for a missing amount without calling Format.amount, e.g. a null overdueAmount
     * gives a null row value.
     */
    private static String money(Double amount, String currency) {
        return amount == null ? null : Format.amount(amount, currency);
    }
}
