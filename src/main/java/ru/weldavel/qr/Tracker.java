/*
 * Lifecycle callbacks for one tracked item, all defaulting to no-ops.
 */
package ru.weldavel.qr;

public interface Tracker<T> {

    default void onNewItem(int id, T item) {
    }

    default void onUpdate(T item) {
    }

    default void onMissing() {
    }

    default void onDone() {
    }

}
