/*
 * List presenter for filter fragments: requestItems takes the fragment's date search map and state
 * string, and returns the subscription it starts.
 */
package ru.fenrivex.physical.ui.base.list;

import java.util.HashMap;

import ru.cytanex.apijson.JsonApi;

import rx.Subscription;

public abstract class AbstractFilterScrollablePresenter<T extends AbstractFilterScrollableFragment> extends AbstractScrollablePresenter<T> {

    public AbstractFilterScrollablePresenter(JsonApi api) {
        super(api);
    }

    public abstract Subscription requestItems(HashMap<String, Object> search, String states);
}
