/*
 * Blocks a loan card using the base card block action. The base class gets the id from the card
 * itself and reports success or error, and each result is passed on to the listener when one is
 * set.
 */
package ru.fenrivex.physical.ui.main.products.loancards.actions;


import ru.fenrivex.physical.ui.main.products.base.actions.AbstractCardBlockAction;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;

import rx.Observable;

/**
 * Blocks a loan card through the signed "block_card" petition of the base class.
 */
public class LoanCardBlockAction extends AbstractCardBlockAction<LoanCard> {

    // Held for the action's life: screens hand in anonymous listeners that nothing else keeps.
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected Observable<String> getCardId(LoanCard card) {
        // The id is already on the card, so it is emitted at once.
        return Observable.just(card.id);
    }

    @Override
    protected void onCardBlockSuccess(LoanCard card) {
        // With no listener set, the success or error is dropped.
        if (listener != null) {
            listener.onCardBlockSuccess(card);
        }
    }

    @Override
    protected void onCardBlockError(Throwable throwable) {
        if (listener != null) {
            listener.onCardBlockError(throwable);
        }
    }

    /**
     * The card was blocked at the customer's request, in the session's list too.
     */
    @Override
    protected void updateCardStateToBlocked(LoanCard card) {
        // Both the card object in hand and the session's entry with the same id are set, since
        // they may be separate objects.
        card.state = Card.STATE_BLOCKED_CUSTOMER;
        session.loanCards().update(card.id, c -> {
            c.state = Card.STATE_BLOCKED_CUSTOMER;
            return true;
        });
    }

    public interface Listener {
        void onCardBlockSuccess(LoanCard card);

        void onCardBlockError(Throwable t);
    }
}
