/*
 * Product action with the rename icon and the change-limit title; executing it starts
 * DocumentActivity with a limit change petition built from the card.
 */
package ru.fenrivex.physical.ui.main.products.loancards.actions;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.LoanChangeLimitPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.LoanCard;

/**
 * Opens the petition asking to change the loan card's credit limit.
 */
public class LoanCardChangeLimitAction extends AbstractProductAction<LoanCard> {

    @Override
    public void execute(Context context, LoanCard card) {
        // The activity is started from the given context as is, with no extra flags.
        context.startActivity(DocumentActivity.fromDocument(context, new LoanChangeLimitPetitionSpec().createDocument(card)));
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public int getActionTitle() {
        return R.string.loan_change_limit;
    }
}
