/*
 * Loan product action for a regular loan payment. It reuses the generic account transfer document,
 * prefilled with the loan as payee through TemplateArgs.payee, and opens it in DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.products.loans.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Loan;

public class LoanRepayAction extends AbstractProductAction<Loan> {

    @Override
    public int getActionTitle() {
        return R.string.loan_action_payment;
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public void execute(Context ctx, Loan loan) {
        AccountTransferSpec spec = new AccountTransferSpec();
        // No loan-specific spec is used, so the loan reaches the document only as the payee
        // argument; the transfer spec decides the rest of the form.
        Intent intent = DocumentActivity.fromDocument(
                ctx,
                spec.createDocument(TemplateArgs.payee(loan)));
        ctx.startActivity(intent);
    }
}
