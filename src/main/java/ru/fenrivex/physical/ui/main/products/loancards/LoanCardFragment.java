/*
 * Loan card page that builds its list of actions. Add funds and change limit are always present,
 * and a block action is added only when the card's state allows locking. A successful block shows
 * a toast and reports the card as removed to the host's callbacks; a failed block shows the error
 * message instead.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.loancards.actions.LoanCardAddFundsAction;
import ru.fenrivex.physical.ui.main.products.loancards.actions.LoanCardBlockAction;
import ru.fenrivex.physical.ui.main.products.loancards.actions.LoanCardChangeLimitAction;
import ru.fenrivex.physical.utils.CardUtils;
import ru.cytanex.api.model.LoanCard;

import spike.views.Singletoast;

public class LoanCardFragment extends BaseLoanCardFragment {

    /**
     * Factory used by the pager adapter; the card is attached through setProduct instead of
     * constructor arguments.
     */
    public static LoanCardFragment newInstance(LoanCard loanCard) {
        LoanCardFragment fragment = new LoanCardFragment();
        fragment.setProduct(loanCard);
        return fragment;
    }

    @Override
    protected List<ProductAction<LoanCard>> getProductActions() {
        // A capacity of 3 matches the most actions this method can add.
        List<ProductAction<LoanCard>> actions = new ArrayList<>(3);

        actions.add(new LoanCardAddFundsAction());
        actions.add(new LoanCardChangeLimitAction());

        // Offers the block action only for states that CardUtils reports as lockable.
        if (CardUtils.isLockable(product.state)) {
            LoanCardBlockAction blockAction = new LoanCardBlockAction();
            blockAction.setListener(new LoanCardBlockAction.Listener() {
                @Override
                public void onCardBlockSuccess(LoanCard card) {
                    Singletoast.show(getContext(), R.string.card_msg_blocked);

                    // callbacks may be null when no host is attached, and the removal then goes
                    // unreported.
                    if (callbacks != null) {
                        callbacks.onProductRemoved(card);
                    }
                }

                @Override
                public void onCardBlockError(Throwable t) {
                    // Turns the throwable into a message the user can read, using the presenter
                    // helper.
                    Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), t));
                }
            });
            actions.add(blockAction);
        }
        return actions;
    }
}
