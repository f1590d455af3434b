/*
 * Holds the customer's accounts as one list fetched from IsFrontApi and sorted by account number,
 * and lets callers look up, edit or drop an account by its number. Edits and removals change the
 * held list in place and then call notifyUpdate so the change is announced.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Accounts extends Loadable<List<Account>, Boolean> implements IMutableDataCollection<Account, String> {

    private final IsFrontApi api;

    public Accounts(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Account>> loadFromExternal(Boolean reload) {
        // Each list the API emits is flattened into single accounts and gathered into one sorted
        // list; the reload flag is passed through, with false as the first API argument.
        return api
                .accounts(false, reload)
                .flatMapIterable(listObservable -> listObservable)
                .toSortedList((lhs, rhs) -> {
                    // A pair where either number is null compares as equal, e.g. null against "A"
                    // gives 0, so such accounts get no defined place in the order.
                    if (lhs.number != null && rhs.number != null) return lhs.number.compareTo(rhs.number);
                    return 0;
                });
    }

    @Override
    public int indexOf(String number) {
        final List<Account> accounts = get();
        if (accounts == null) return -1;
        for (int i = 0, count = accounts.size(); i < count; i++) {
            if (accounts.get(i).number.equals(number)) return i;
        }
        return -1;
    }

    @Override
    public void update(String number, Func1<Account, Boolean> changer) {
        final Account account = findById(number);
        // notifyUpdate fires only when the changer returns true, so a changer that edits but
        // returns false leaves listeners unaware.
        if (account != null && changer.call(account)) notifyUpdate();
    }

    @Override
    public void remove(String number) {
        Account source = findById(number);
        if (source != null) {
            get().remove(source);
            notifyUpdate();
        }
    }

    @Override
    public Account findById(String number) {
        final List<Account> accounts = get();
        if (accounts == null) return null;
        for (Account account : accounts) {
            if (account.number.equals(number)) return account;
        }
        return null;
    }

}
