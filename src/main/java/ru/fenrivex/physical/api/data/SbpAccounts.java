/*
 * Loads the plain list of SBP-linked account numbers as a Loadable and lets callers look numbers
 * up in it. Both lookups read whatever list get() currently holds, so they give -1 or null until a
 * load has produced one.
 */
package ru.fenrivex.physical.api.data;

import java.util.List;

import ru.cytanex.apijson.JsonApi;

import rx.Observable;

import spike.rx.Loadable;

/**
 * Numbers of the customer's accounts that are connected to the Faster Payments System (SBP) for
 * any of its scenarios.
 */
public class SbpAccounts extends Loadable<List<String>, Boolean> implements IDataCollection<String, String> {

    private final JsonApi jsonApi;

    public SbpAccounts(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    @Override
    protected Observable<List<String>> loadFromExternal(Boolean reload) {
        // No filter: the API then asks about every scenario.
        return jsonApi.sbpAccountsListV2(null, null, null).toObservable();
    }

    @Override
    public String findById(String number) {
        final int index = indexOf(number);
        // Returns the stored element equal to the argument, not the argument itself; indexOf has
        // already handled a null list, so get() is non-null here.
        return index >= 0 ? get().get(index) : null;
    }

    @Override
    public int indexOf(String number) {
        final List<String> numbers = get();
        return numbers == null ? -1 : numbers.indexOf(number);
    }
}
