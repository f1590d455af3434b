/*
 * Keeps paging state for a scrollable list fragment: an offset, a last-date cursor, a done flag
 * and the running subscription, plus the JsonApi passed in for subclasses. canLoad permits a new
 * page only while not done and no request is active. reload resets the cursor and cancels any
 * active request.
 */
package ru.fenrivex.physical.ui.base.list;

import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;

public abstract class AbstractScrollablePresenter<T extends AbstractScrollableFragment> extends Presenter<T> {

	protected final AtomicBoolean done = new AtomicBoolean(false);

	protected int offset = 0;
	protected String lastDate = null;
	protected Subscription subscription;

	protected final JsonApi jsonApi;

	public AbstractScrollablePresenter(final JsonApi jsonApi) {
		this.jsonApi = jsonApi;
	}

	public boolean canLoad() {
		return !done.get() && (subscription == null || subscription.isUnsubscribed());
	}

	public void reload() {
		offset = 0;
		lastDate = null;
		done.set(false);
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe ();
		}
	}
}
