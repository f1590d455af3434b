/*
 * Action that opens an account transfer into the deposit, with the payee side prefilled from the
 * deposit and locked. It shares its icon with the currency variant but uses a different title.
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

public class DepositAddFundsAction extends AbstractProductAction<Deposit> {

    @Override
    public void execute(Context context, Deposit product) {
        // TemplateArgs.payee builds the bundle. The lock flag added next is the string "false",
        // not a boolean, so it has to be read back as a string.
        Bundle templateArgs = TemplateArgs.payee(product);
        // заранее ставим флаг, что лицевой счет заполнен и нет возможности изменить его
        templateArgs.putString("payee.enabled", String.valueOf(false));
        context.startActivity(DocumentActivity.fromDocument(context,
                new AccountTransferSpec().createDocument(templateArgs)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_add_funds;
    }
}
