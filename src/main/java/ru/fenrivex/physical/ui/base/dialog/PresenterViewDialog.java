/*
 * Dialog that can act as a presenter's view. It keeps the subscriptions handed to it in one
 * CompositeSubscription and unsubscribes them all once the dialog window detaches.
 */
package ru.fenrivex.physical.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import ru.fenrivex.physical.ui.base.PresenterView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class PresenterViewDialog extends Dialog implements PresenterView {

    private final CompositeSubscription subs = new CompositeSubscription();

    public PresenterViewDialog(Context context) {
        super(context);
    }

    public PresenterViewDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected PresenterViewDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * clear unsubscribes every held subscription but leaves the composite usable, so a dialog
     * shown again can still add new ones.
     */
    @Override
    public void onDetachedFromWindow() {
        clearSubscriptions();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(final Subscription subscription) {
        // In RxJava 1, CompositeSubscription.remove also unsubscribes the subscription it removes.
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }
}
