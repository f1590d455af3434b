/*
 * Does not close the card itself: execute builds a close petition document from the card and opens
 * it in the document screen, where the user carries on.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;
import android.content.Intent;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.specs.CloseCardPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.cytanex.api.model.Card;

/**
 * Action that opens a petition document asking to close the given card.
 */
public class CardCloseAction extends AbstractProductAction<Card> {

    @Override
    public void execute(Context context, Card card) {
        CloseCardPetitionSpec spec = new CloseCardPetitionSpec();
        // The spec turns the card into a document, and DocumentActivity.fromDocument wraps it in
        // an intent for the given context.
        Intent intent = DocumentActivity.fromDocument(context, spec.createDocument(card));
        // No result comes back to the card screen, so its rows stay as they are after this call.
        context.startActivity(intent);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_remove;
    }

    @Override
    public int getActionTitle() {
        return R.string.close_card_sign;
    }
}
