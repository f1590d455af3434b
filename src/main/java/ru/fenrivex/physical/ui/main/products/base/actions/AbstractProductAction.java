/*
 * Holds the state that every action shares with cancel(): the single dialog on screen and the Rx
 * subscriptions the action starts.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.app.Dialog;

import androidx.annotation.Nullable;

import rx.subscriptions.CompositeSubscription;

public abstract class AbstractProductAction<T> implements ProductAction<T> {

    protected final CompositeSubscription subs = new CompositeSubscription();
    protected @Nullable Dialog activeDialog;

    @Override
    public void cancel() {
        dismissActiveDialog();

        // clear() unsubscribes everything but keeps the composite usable, so the action can be run
        // again after cancel().
        subs.clear();
    }

    protected void dismissActiveDialog() {
        if (activeDialog != null) {
            activeDialog.dismiss();
            activeDialog = null;
        }
    }
}
