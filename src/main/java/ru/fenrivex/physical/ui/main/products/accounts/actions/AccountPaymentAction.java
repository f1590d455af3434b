/*
 * Opens the payment list and hands it payer template arguments built from the chosen account;
 * unlike the transfer actions, no field is marked disabled.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.PaymentListActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountPaymentAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account account) {
        context.startActivity(PaymentListActivity.getStartIntent(context, TemplateArgs.payer(account)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_payment;
    }
}
