/*
 * Loads list items for a fragment in chunks of REQUEST_ITEMS_COUNT. It keeps them in one shared
 * list and sends the fragment a copy of the whole list after each chunk. loadNext takes its offset
 * from the accumulated size, or zero right after reloadData, and asks the subclass's requestItems
 * for the chunk. It delays the result two seconds, marks the end when a chunk comes back short,
 * merges it through addChunk and delivers on the main thread. Only one load runs at a time:
 * reloadData cancels a running load before restarting, and detach cancels it when the view goes
 * away.
 */
package ru.fenrivex.physical.ui.base.list;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenrivex.physical.ui.base.Presenter;

import rx.Observable;
import rx.Subscription;

public abstract class AbstractListPresenter<F extends AbstractListFragment<E>, E> extends Presenter<F> {
	protected static final int REQUEST_ITEMS_COUNT = 10;
	protected final List<E> data = new ArrayList<>();
	/**
	 * Set when a chunk is shorter than REQUEST_ITEMS_COUNT; while true loadNext refuses to load
	 * until reloadData clears it.
	 */
	protected final AtomicBoolean done = new AtomicBoolean(false);
	protected final AtomicBoolean reloadData = new AtomicBoolean(false);
	protected Subscription loadSub;

	@Override
	public void detach() {
		super.detach();
		if (loadSub != null && !loadSub.isUnsubscribed ()) {
			loadSub.unsubscribe ();
		}
	}

	/**
	 * Метод для загрузки данных в список.
	 */
	public boolean loadNext() {
		// Returns false without loading when the end was reached or a load is still subscribed.
		if (done.get() || (loadSub != null && !loadSub.isUnsubscribed())) {
			return false;
		}

		final int offset;
		if (reloadData.get()) {
			offset = 0;
		} else {
			offset = this.data.size();
		}

		// The reload flag is consumed here, so only the first load after reloadData starts from
		// offset zero.
		reloadData.set(false);

		loadSub = requestItems(REQUEST_ITEMS_COUNT, offset)
			.delay(2, TimeUnit.SECONDS)
			.map(data -> {done.set(data.size() < REQUEST_ITEMS_COUNT); return data;})
			.map(data -> addChunk(offset, data))
			.compose(toMainThread()).subscribe(new PmSub<List<E>>() {
				@Override
				protected void callOnNext(F fragment, List<E> data) {
					if (data.isEmpty ()) {
						fragment.onReceiveEmptyData ();
					} else {
						fragment.onReceiveData (data);
					}
				}

				@Override
				protected void callOnError(F fragment, Throwable ex, String error) {
					// With nothing loaded yet the error replaces the whole list; otherwise it is
					// reported as a failed next-page load.
					if (AbstractListPresenter.this.data.isEmpty ()) {
						fragment.onError (error);
					} else {
						fragment.onLoadNextError (error);
					}
				}
			});
		return true;
	}


	/**
	 * Метод, позволяющий принудительно загрузить данные с нулевого оффсета
	 */
	public void reloadData() {
		if (loadSub != null && !loadSub.isUnsubscribed ()) {
			loadSub.unsubscribe ();
		}
		reloadData.set(true);
		done.set(false);

		loadNext();
	}

	/**
	 * Синхронизированный метод добавления sublist в общий список данных.
	 * Возвращает копию общего списка.
	 */
	private synchronized List<E> addChunk(int offset, List<E> data) {
		// Offset zero means a reload, so old items are dropped and the new chunk replaces them.
		if (offset == 0) {
			this.data.clear();
		}

		this.data.addAll(offset, data);
		// The fragment gets a copy, so later chunks added to data do not change the list it
		// already holds.
		return new ArrayList<> (this.data);
	}

	/**
	 * Метод-хелпер для получения данных для заполнения списка.
	 * @param limit лимит
	 * @param offset оффсет
	 * @return возвращает данные
	 */
	protected abstract Observable<List<E>> requestItems(int limit, int offset);
}
