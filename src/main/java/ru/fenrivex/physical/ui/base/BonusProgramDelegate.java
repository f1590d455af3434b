/*
 * Callbacks signalling that conditions loading has started and has finished.
 */
package ru.fenrivex.physical.ui.base;

public interface BonusProgramDelegate {

    void onConditionsStartLoading();

    void onConditionsLoaded();
}
