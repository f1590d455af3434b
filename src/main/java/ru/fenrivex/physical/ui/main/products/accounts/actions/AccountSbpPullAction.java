/*
 * Starts an SBP pull document for the chosen account and shows it in SbpActivity rather than in
 * the generic document screen.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpPullSpec;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.Account;

public class AccountSbpPullAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account product) {
        // Only the account number is passed, under the key "account". Unlike the transfer actions,
        // TemplateArgs is not used, so nothing else about the account is prefilled.
        Bundle args = new Bundle();
        args.putString("account", product.number);

        createDocument(context, new SbpPullSpec().createDocument(args));
    }

    private void createDocument(Context context, IDocument doc) {
        context.startActivity(SbpActivity.getStartIntent(context, doc));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public int getActionTitle() {
        return R.string.me2me_title;
    }
}
