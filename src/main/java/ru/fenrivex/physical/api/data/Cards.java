/*
 * Keeps the customer's cards from IsFrontApi and supports lookup, in-place edits and removal by
 * card id, plus choosing a default card. Changes to the held list end with notifyUpdate, but only
 * when a card was found or, for update, when the changer reports a change.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Cards extends Loadable<List<Card>, Boolean> implements IMutableDataCollection<Card, String> {
    private final IsFrontApi api;

    public Cards(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Card>> loadFromExternal(Boolean reload) {
        return api.cards();
    }

    @Override
    public void update(String id, Func1<Card, Boolean> changer) {
        final Card card = findById(id);
        if (card != null && changer.call(card)) notifyUpdate();
    }

    @Override
    public void remove(String id) {
        Card source = findById(id);
        if (source != null) {
            get().remove(source);
            notifyUpdate();
        }
    }

    @Override
    public Card findById(String id) {
        final List<Card> cards = get();
        if (cards == null) return null;
        for (Card card : cards) {
            if (card.id.equals(id)) return card;
        }
        return null;
    }

    @Override
    public int indexOf(String id) {
        final List<Card> cards = get();
        if (cards == null) return -1;
        for (int i = 0, count = cards.size(); i < count; i++) {
            if (cards.get(i).id.equals(id)) return i;
        }
        return -1;
    }

    public void setDefault(String cardId) {
        final List<Card> cards = get();
        if (cards != null && !cards.isEmpty()) {
            for (Card card : cards) {
                // Each card's flag becomes whether its id equals cardId, so an unknown id clears
                // the flag on every card; nothing happens, not even notifyUpdate, when the list is
                // null or empty.
                card.defaultCard = card.id.equals(cardId);
            }
            notifyUpdate();
        }
    }

    /**
     * Returns the first card flagged default, or null when none is flagged or no cards are held.
     */
    public Card getDefault() {
        final List<Card> cards = get();
        if (cards != null && !cards.isEmpty()) {
            for (Card card : cards) {
                if (card.defaultCard) return card;
            }
        }
        return null;
    }
}
