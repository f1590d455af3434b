/*
 * Adds editing an item in place and removing it by key.
 */
package ru.fenrivex.physical.api.data;

import rx.functions.Func1;

public interface IMutableDataCollection<T, K> extends IDataCollection<T, K> {

    void update(K id, Func1<T, Boolean> changer);

    void remove(K id);

}
