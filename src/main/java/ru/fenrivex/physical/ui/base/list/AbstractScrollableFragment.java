/*
 * Base fragment for a pull-to-refresh list that loads more as the user scrolls, shown inside a
 * progress/content/empty/error layout and driven by an AbstractScrollablePresenter. onCreateView
 * binds the views and installs a scroll listener. When scrolling stops, the listener waits 200 ms
 * and calls load if the adapter's last item is visible and the presenter canLoad. Pull-to-refresh,
 * the error and empty reload buttons and startRequest all go to reloadData. reloadData clears the
 * adapter, shows progress and resets the presenter. onDataLoaded appends a page and rechecks the
 * scroll position.
 */
package ru.fenrivex.physical.ui.base.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public abstract class AbstractScrollableFragment<M extends ModelView<?>, P extends AbstractScrollablePresenter<?>>
	extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
	AbstractListAdapter.Listener<M> {

	@BindView(R.id.lce)
	protected PmLceLayout lce;
	@BindView(R.id.refresh)
	protected SwipeRefreshLayout refresh;
	@BindView(R.id.list)
	protected RecyclerView list;

	private RecyclerView.OnScrollListener listener;
	private Runnable runnable;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), container, false);
		bind(v);

		if (listener == null) {
			// когда прокрутка остановилась на последнем элементе, подгружаем следующую порцию
			listener = new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
					// A pending check from an earlier idle state is cancelled, so only the last
					// stop within 200 ms runs the check.
					if (runnable != null) {
						list.removeCallbacks(runnable);
						runnable = null;
					}
					if (newState == RecyclerView.SCROLL_STATE_IDLE ) {
						runnable = () -> {
							LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
							// Compares with getItemCount() - 1, so the check fires only when the
							// very last adapter position is on screen.
							boolean isLast = lm.findLastVisibleItemPosition() == getLastPosition();
							if (isLast && getPresenter().canLoad()) {
								load();
							}
						};
						list.postDelayed(runnable, 200L);
					}
				}
			};
		}
		list.addOnScrollListener(listener);

		lce.setOnErrorReloadClickListener(this);
		lce.setOnEmptyReloadClickListener(this);

		refresh.setOnRefreshListener(this);
		refresh.setColorSchemeResources(R.color.colorPrimary);

		getAdapter().setListener(this);
		list.setAdapter(getAdapter());

		return v;
	}

	@Override
	protected void startRequest() {
		reloadData();
	}

	protected int getLastPosition() {
		return getAdapter().getItemCount() - 1;
	}

	@Override
	public void onClick(View view) {
		reloadData();
	}

	@Override
	public void onRefresh() {
		reloadData();
	}

	/**
	 * Shows the preload row and disables pull-to-refresh so a refresh cannot start during a page
	 * load; the request itself is not made here.
	 */
	protected void load() {
		getAdapter().showPreloadIndicator(true);
		refresh.setEnabled(false);
		refresh.setRefreshing(false);
	}

	@Override
	public void reloadData() {
		// Does nothing until the view exists, because the views and presenter reset below need the
		// bound layout.
		if (getView() != null) {
			lce.showProgress();
			// A null dataset empties the adapter before the first page of the reload arrives.
			getAdapter().setDataset(null);
			refresh.setEnabled(false);
			refresh.setRefreshing(false);

			getPresenter().reload();
		}
	}

	public void onDataLoaded(List<M> data) {
		refresh.setEnabled(true);
		getAdapter().showPreloadIndicator(false);
		getAdapter().addDataset(data);
		if (getAdapter().getDatasetSize() == 0) {
			lce.showEmpty(R.string.list_empty);
		} else {
			lce.showContent();
			// Rerunning the listener with the current state covers a page that fits on screen
			// without scrolling; if idle and the last item is visible, the next load starts on its
			// own.
			listener.onScrollStateChanged(list, list.getScrollState());
		}
	}

	@Override
	public void onDestroyView() {
		// The listener and any pending check are removed before the views go, so a delayed
		// runnable never touches a destroyed list.
		if (listener != null) {
			list.removeOnScrollListener(listener);
			listener = null;
		}
		if (runnable != null) {
			list.removeCallbacks (runnable);
			runnable = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onError(String error) {
		lce.showError(error);
	}

	protected abstract AbstractListAdapter<?, M> getAdapter();

	protected abstract P getPresenter();

	protected abstract int getLayout();
}
