/*
 * Builds the card screen's action rows and reacts to what those actions report back.
 * getProductActions chooses the rows from product.foreignCard. A card whose flag is TRUE gets
 * rename and remove. Any other card, including one whose flag is null, gets rename, default, close
 * and statement download. The rename, remove and default actions are given anonymous listeners
 * from this fragment, which update the header name, notify callbacks or rebuild the rows, and
 * always show a toast. The close and statement actions take no listener.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.products.base.actions.ProductAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardCloseAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDefaultAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardDownloadAccountStatementAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRemoveAction;
import ru.fenrivex.physical.ui.main.products.cards.actions.CardRenameAction;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Card;

import spike.views.Singletoast;

/**
 * Card screen. A saved card of another bank can only be renamed or removed; the bank's own cards
 * can be renamed, made default, closed and have their statement downloaded.
 */
public class CardFragment extends BaseCardFragment {

    public static CardFragment newInstance(Card card) {
        // The card is handed over with setProduct on a new instance rather than through a
        // constructor argument.
        CardFragment fragment = new CardFragment();
        fragment.setProduct(card);
        return fragment;
    }

    @Override
    protected List<ProductAction<Card>> getProductActions() {
        // A capacity of 4 fits the longest list, which is rename plus the three own-bank rows; a
        // foreign card fills only two.
        List<ProductAction<Card>> actions = new ArrayList<>(4);
        // Rename is added first for both kinds of card, so it is always the top row.
        actions.add(createRenameAction());

        // Boolean.TRUE.equals treats a null flag as false, so a card without the flag gets the
        // own-bank rows instead of failing on unboxing.
        if (Boolean.TRUE.equals(product.foreignCard)) {
            actions.add(createRemoveAction());
        } else {
            actions.add(createDefaultAction());
            actions.add(new CardCloseAction());
            actions.add(new CardDownloadAccountStatementAction());
        }
        return actions;
    }

    private CardRenameAction createRenameAction() {
        CardRenameAction action = new CardRenameAction();
        action.setListener(new CardRenameAction.Listener() {
            @Override
            public void onCardRenameSuccess(Card card) {
                // The card passed in already carries the new custom name, so formatting it gives
                // the name just saved.
                textName.setText(Format.cardName(card));
                Singletoast.show(getContext(), R.string.card_msg_renamed);
            }

            @Override
            public void onCardRenameError(Throwable error) {
                // Presenter.getErrorMessage turns the error into text for the toast; the header
                // name stays as it was.
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), error));
            }
        });
        return action;
    }

    private CardRemoveAction createRemoveAction() {
        CardRemoveAction action = new CardRemoveAction();
        action.setListener(new CardRemoveAction.Listener() {
            @Override
            public void onCardRemoveSuccess(Card card) {
                Singletoast.show(getContext(), R.string.card_msg_removed);
                // With no callbacks set, the removal is only announced by the toast and nothing
                // else hears about it.
                if (callbacks != null) {
                    callbacks.onProductRemoved(card);
                }
            }

            @Override
            public void onCardRemoveError(Throwable error) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), error));
            }
        });
        return action;
    }

    private CardDefaultAction createDefaultAction() {
        CardDefaultAction action = new CardDefaultAction();
        action.setListener(new CardDefaultAction.Listener() {
            @Override
            public void onCardDefaultSuccess(Card card) {
                // The rows are rebuilt so the switch shows the new state.
                updateProductActionsTab();
                Singletoast.show(getContext(), R.string.card_msg_default);
            }

            @Override
            public void onCardDefaultError(Throwable error) {
                Singletoast.show(getContext(), Presenter.getErrorMessage(getContext(), error));
            }
        });
        return action;
    }
}
