/*
 * Loan product action for a limit-change petition: execute builds the petition document from the
 * loan through LoanChangeLimitPetitionSpec and opens it in DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanChangeLimitPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanChangeLimitAction extends AbstractProductAction<Loan> {

    @Override
    public int getActionTitle() {
        return R.string.loan_change_limit;
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public void execute(Context ctx, Loan loan) {
        // Unlike the early-repayment action, there is no variant flag here, so the document
        // depends on the loan alone and a fresh spec is created per call.
        LoanChangeLimitPetitionSpec spec = new LoanChangeLimitPetitionSpec();
        Intent intent = DocumentActivity.fromDocument(ctx, spec.createDocument(loan));
        ctx.startActivity(intent);
    }
}
