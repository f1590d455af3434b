/*
 * Starts a petition to close an account: the close-account petition spec turns the chosen account
 * into a document, and DocumentActivity is launched to show it.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.petitions.documents.specs.CloseAccountPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Account;

public class AccountCloseAction extends AbstractProductAction<Account> {

    @Override
    public void execute(Context context, Account account) {
        CloseAccountPetitionSpec spec = new CloseAccountPetitionSpec();
        // The spec takes the Account itself rather than a Bundle of template arguments, unlike the
        // transfer actions.
        Intent intent = DocumentActivity.fromDocument(context, spec.createDocument(account));
        context.startActivity(intent);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.deposit_action_close;
    }
}
