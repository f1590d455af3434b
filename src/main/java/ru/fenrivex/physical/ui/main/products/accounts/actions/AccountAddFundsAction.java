/*
 * Opens a document screen that moves money into the chosen account, with that account prefilled as
 * payee. The document type depends on the account currency: rouble accounts get an account
 * transfer, any other currency gets a currency exchange, and both are shown through
 * DocumentActivity.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountAddFundsAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account product) {
        Bundle args = TemplateArgs.payee(product);
        // The flag is stored as the string "false", not a boolean, and marks the payee taken from
        // the account as not editable.
        args.putString("payee.enabled", "false");

        // The match is exact and case-sensitive, so a null currency or "rub" goes to the exchange
        // branch.
        if ("RUB".equals(product.currency)) {
            createDocument(context, new AccountTransferSpec().createDocument(args));
        } else {
            createDocument(context, new CurrencyExchangeSpec().createDocument(args));
        }
    }

    private void createDocument(Context context, IDocument doc) {
        context.startActivity(DocumentActivity.fromDocument(context, doc));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_add_funds;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_add_funds;
    }
}
