/*
 * Looks up a held item by key, as the item or its index.
 */
package ru.fenrivex.physical.api.data;

public interface IDataCollection<T, K> {

    T findById(K id);

    int indexOf(K id);

}
