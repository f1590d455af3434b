package ru.fenrivex.physical.ui.main.products.loancards.actions;

import java.lang.ref.WeakReference;

import ru.fenrivex.physical.ui.main.products.base.actions.AbstractCardBlockAction;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.LoanCard;

import rx.Observable;

/**
 * Blocks a loan card through the signed "block_card" petition of the base class.
 */
public class LoanCardBlockAction extends AbstractCardBlockAction<LoanCard> {

    /**
     * Held weakly so the action does not keep the screen alive.
     */
    private WeakReference<Listener> listener;

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected Observable<String> getCardId(LoanCard card) {
        return Observable.just(card.id);
    }

    @Override
    protected void onCardBlockSuccess(LoanCard card) {
        if (listener != null && listener.get() != null) {
            listener.get().onCardBlockSuccess(card);
        }
    }

    @Override
    protected void onCardBlockError(Throwable throwable) {
        if (listener != null && listener.get() != null) {
            listener.get().onCardBlockError(throwable);
        }
    }

    /**
     * The card was blocked at the customer's request, in the session's list too.
     */
    @Override
    protected void updateCardStateToBlocked(LoanCard card) {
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
