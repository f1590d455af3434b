/*
 * Opens an account-transfer document that sends money out of the chosen account: the account is
 * prefilled as payer and marked disabled, and DocumentActivity shows the document. It mirrors the
 * add-funds action with payer and payee swapped and no currency branch, so the same spec is used
 * for every currency.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountTransferFundsAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account product) {
        Bundle args = TemplateArgs.payer(product);
        args.putString("payer.enabled", "false");
        createDocument(context, new AccountTransferSpec().createDocument(args));
    }

    private void createDocument(Context context, IDocument doc) {
        context.startActivity(DocumentActivity.fromDocument(context, doc));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_payment;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_transfer_funds;
    }
}
