/*
 * Opens an account transfer with the loan card already set as the payee.
 */
package ru.fenrivex.physical.ui.main.products.loancards.actions;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.LoanCard;

/**
 * Opens a transfer into the loan card's account from one of the customer's own accounts.
 */
public class LoanCardAddFundsAction extends AbstractProductAction<LoanCard> {

    @Override
    public void execute(Context context, LoanCard card) {
        // TemplateArgs.payee fills the transfer arguments from the card.
        Bundle args = TemplateArgs.payee(card);
        // The payee is locked so the money cannot be sent elsewhere from this screen.
        args.putString("payee.enabled", "false");
        // The document is built from args, so the flag must be put before createDocument to take
        // effect; the context starts DocumentActivity directly.
        context.startActivity(DocumentActivity.fromDocument(context, new AccountTransferSpec().createDocument(args)));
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
