/*
 * Loan product action that opens a document screen for early repayment: execute builds a
 * LoanAdvancedRepaymentSpec document for the given loan and starts DocumentActivity with it from
 * the caller's context.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanAdvancedRepaymentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanAdvancedRepaymentAction extends AbstractProductAction<Loan> {

    /**
     * Fixed at construction; it picks the title string and is also passed to the spec, so the menu
     * label and the document variant always match.
     */
    private final boolean partial;

    public LoanAdvancedRepaymentAction(boolean partial) {
        this.partial = partial;
    }

    @Override
    public int getActionTitle() {
        return partial
                ? R.string.loan_advanced_repayment_partial
                : R.string.loan_advanced_repayment;
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public void execute(Context ctx, Loan loan) {
        // A new spec is built on every execute, so nothing is kept between launches.
        LoanAdvancedRepaymentSpec spec = new LoanAdvancedRepaymentSpec();
        Intent intent = DocumentActivity.fromDocument(ctx, spec.createDocument(loan, partial));
        ctx.startActivity(intent);
    }
}
