/*
 * Base for product tabs that load their content the first time they become visible. select drives
 * setVisibility. That call starts loadData only when no load is pending and no result is present.
 * Subclasses supply the load subscription and the presenter, and hasResult is set only by
 * subclasses, never in this file.
 */
package ru.fenrivex.physical.ui.main.products.base.tabs;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.main.products.base.ProductTab;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class AbstractProductLoadableTab<T, P extends Presenter<?>> extends PmLceLayout implements PresenterView, ProductTab {

    private final CompositeSubscription subs = new CompositeSubscription();

    protected final T product;
    protected boolean hasResult = false;
    /**
     * pending blocks a second load while one runs; onError resets it, so the next time the tab
     * becomes visible the load is retried.
     */
    protected boolean pending = false;

    public AbstractProductLoadableTab(Context context, T product) {
        super(context);
        this.product = product;
    }

    @Override
    public View getTabView() {
        return this;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The visibility is applied first, so the progress view shown by loadData appears in a tab
        // that is already visible.
        if (visibility == VISIBLE && !pending && !hasResult) {
            loadData();
        }
    }

    protected void loadData() {
        pending = true;

        showProgress();

        // Progress is shown before the subscription starts, and the subscription is stored so that
        // detaching unsubscribes it.
        addSubscription(getLoadSubscription());
    }

    protected abstract Subscription getLoadSubscription();

    protected abstract P getPresenter();

    @Override
    public void select(boolean isSelected) {
        getTabView().setVisibility(isSelected ? VISIBLE : GONE);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        this.subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        this.subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        this.subs.clear();
    }

    @Override
    public void onError(String message) {
        pending = false;
        showError(message);
    }

    @Override
    protected void onDetachedFromWindow() {
        clearSubscriptions();
        // getPresenter must return non-null here, because it is detached together with clearing
        // the subscriptions.
        getPresenter().detach();

        super.onDetachedFromWindow();
    }
}
