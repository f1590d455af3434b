/*
 * Holds the customer's deposits from IsFrontApi keyed by bankSystemId, with lookup and in-place
 * edits; removal is not supported. The load parameter is passed to the API as noDetails.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Deposit;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Deposits extends Loadable<List<Deposit>, Boolean> implements IMutableDataCollection<Deposit, String> {
    private final IsFrontApi api;

    public Deposits(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Deposit>> loadFromExternal(Boolean noDetails) {
        return api.deposits(noDetails);
    }

    @Override
    public void update(String bankSystemId, Func1<Deposit, Boolean> changer) {
        final Deposit deposit = findById(bankSystemId);
        // notifyUpdate fires only when the deposit exists and the changer returns true.
        if (deposit != null && changer.call(deposit)) notifyUpdate();
    }

    @Override
    public void remove(String bankSystemId) {
        // Every call throws UnsupportedOperationException, so deposits can't be removed through
        // this collection.
        throw new UnsupportedOperationException();
    }

    @Override
    public Deposit findById(String bankSystemId) {
        final List<Deposit> deposits = get();
        if (deposits == null) return null;
        for (Deposit deposit : deposits) {
            if (deposit.bankSystemId.equals(bankSystemId)) return deposit;
        }
        return null;
    }

    @Override
    public int indexOf(String bankSystemId) {
        final List<Deposit> deposits = get();
        if (deposits != null) {
            for (int i = 0, size = deposits.size(); i < size; i++) {
                if (deposits.get(i).bankSystemId.equals(bankSystemId)) return i;
            }
        }
        return -1;
    }
}
