/*
 * Action that opens an account transfer out of the deposit, with the payer side prefilled from the
 * deposit and locked against editing.
 */
package ru.fenrivex.physical.ui.main.products.deposits.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Deposit;

public class DepositPaymentAction extends AbstractProductAction<Deposit> {

    @Override
    public void execute(Context context, Deposit product) {
        // This works like the add-funds action but fills the payer role instead of the payee. The
        // lock is again the string "false", stored under payer.enabled, and DepositFragment shows
        // this action only when allowOutPayments is set.
        Bundle templateArgs = TemplateArgs.payer(product);
        // заранее ставим флаг, что счет заполнен и нет возможности изменить его
        templateArgs.putString("payer.enabled", String.valueOf(false));
        context.startActivity(DocumentActivity.fromDocument(context,
                new AccountTransferSpec().createDocument(templateArgs)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_payment;
    }
}
