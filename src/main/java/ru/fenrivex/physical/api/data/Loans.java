/*
 * Holds loans from IsFrontApi keyed by id, with lookup, in-place edit and removal; the load flag
 * is passed as noDetails. Edits and removals call notifyUpdate only when the loan is found, and
 * edits only when the changer returns true.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Loan;

import rx.Observable;
import rx.functions.Func1;

import spike.rx.Loadable;

public class Loans extends Loadable<List<Loan>, Boolean> implements IMutableDataCollection<Loan, String> {

    private final IsFrontApi api;

    public Loans(IsFrontApi api) {
        this.api = api;
    }

    @Override
    protected Observable<List<Loan>> loadFromExternal(Boolean noDetails) {
        return api.loans(noDetails);
    }

    @Override
    public void update(String id, Func1<Loan, Boolean> changer) {
        final Loan loan = findById(id);
        if (loan != null && changer.call(loan)) notifyUpdate();
    }

    @Override
    public void remove(String id) {
        Loan source = findById(id);
        if (source != null) {
            get().remove(source);
            notifyUpdate();
        }
    }

    @Override
    public Loan findById(String id) {
        final List<Loan> loans = get();
        if (loans == null) return null;
        for (Loan loan : loans) {
            if (loan.id.equals(id)) return loan;
        }
        return null;
    }

    @Override
    public int indexOf(String id) {
        final List<Loan> loans = get();
        if (loans == null) return -1;
        for (int i = 0, count = loans.size(); i < count; i++) {
            if (loans.get(i).id.equals(id)) return i;
        }
        return -1;
    }
}
