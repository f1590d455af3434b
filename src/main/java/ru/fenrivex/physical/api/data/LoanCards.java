/*
 * Holds loan cards from IsFrontApi keyed by id, passing the load flag as noDetails; every lookup,
 * edit and removal goes through indexOf.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.LoanCard;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class LoanCards extends Loadable<List<LoanCard>, Boolean> implements IMutableDataCollection<LoanCard, String> {

    private final IsFrontApi api;

    public LoanCards(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<LoanCard>> loadFromExternal(Boolean noDetails) {
        return api.loanCards(noDetails);
    }

    @Override
    public void update(String id, Func1<LoanCard, Boolean> changer) {
        int index = indexOf(id);
        // The list is read again by index here; notifyUpdate follows only when the card is found
        // and the changer returns true.
        if (index != -1 && changer.call(get().get(index))) {
            notifyUpdate();
        }
    }

    @Override
    public void remove(String id) {
        int index = indexOf(id);
        if (index != -1) {
            get().remove(index);
            notifyUpdate();
        }
    }

    @Override
    public LoanCard findById(String id) {
        int index = indexOf(id);
        return index == -1 ? null : get().get(index);
    }

    @Override
    public int indexOf(String id) {
        final List<LoanCard> cards = get();
        if (cards == null) return -1;
        for (int i = 0, count = cards.size(); i < count; i++) {
            if (cards.get(i).id.equals(id)) return i;
        }
        return -1;
    }
}
