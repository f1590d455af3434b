/*
 * Loan product action that opens the payment schedule screen. Only the loan's id goes into
 * LoanPaymentsActivity's start intent, not the loan object, and no document is created.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.main.products.loans.payments.LoanPaymentsActivity;
import ru.cytanex.api.model.Loan;

public class LoanPaymentScheduleAction extends AbstractProductAction<Loan> {

    @Override
    public int getActionTitle() {
        return R.string.loan_payments;
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_loan_payments;
    }

    @Override
    public void execute(Context ctx, Loan loan) {
        ctx.startActivity(LoanPaymentsActivity.getStartIntent(ctx, loan.id));
    }
}
