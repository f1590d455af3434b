/*
 * Row action that adds AccountStatementDownloadFragment for the card on top of the activity's
 * whole content and records the change on the back stack. Back, or the screen's own close button,
 * returns to the card.
 */
package ru.fenrivex.physical.ui.main.products.cards.actions;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.main.products.cards.statement.AccountStatementDownloadFragment;
import ru.cytanex.api.model.Card;

/**
 * Opens the statement download screen over the card screen; Back returns to the card.
 */
public class CardDownloadAccountStatementAction extends AbstractProductAction<Card> {

    @Override
    public void execute(Context context, Card card) {
        // A fragment transaction needs a FragmentActivity, so with any other context the tap
        // silently does nothing.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        ((FragmentActivity) context).getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, AccountStatementDownloadFragment.newInstance(card))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_date_range;
    }

    @Override
    public int getActionTitle() {
        return R.string.card_action_download_statement;
    }
}
