/*
 * Base list screen that inflates a layout with an LCE container, a RecyclerView and a
 * SwipeRefreshLayout, creates the adapter once the view exists and asks the presenter for pages.
 * Paging starts in startRequest and continues from the scroll listener through loadNext, while a
 * full reload comes from pull-to-refresh or the LCE reload buttons. The presenter reports back
 * through onReceiveData, onReceiveEmptyData, onError or onLoadNextError, and the reloading flag
 * keeps reloads from overlapping.
 */
package ru.fenrivex.physical.ui.base.list;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.recyclerview.ScrollListener;
import spike.views.Singletoast;

public abstract class AbstractListFragment<E> extends BaseFragment {

    @BindView(R.id.lce)
    public PmLceLayout lce;
    @BindView(R.id.list)
    public RecyclerView list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refresh;

    protected Handler handler;
    private boolean reloading = false;

    protected AbstractListAdapter<?, E> adapter;

    protected abstract AbstractListAdapter<?, E> createAdapter(Context context);

    protected abstract AbstractListPresenter<?, E> getPresenter();

    protected int getLayout() {
        return R.layout.fragment_list;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Main-thread handler used to defer load-more calls out of the scroll callback.
        handler = new Handler(activity.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayout(), container, false);
        bind(view);
        return view;
    }

    @Override
    public void onViewCreated(final View v, final Bundle savedInstanceState) {

        final Context context = getContext();

        adapter = createAdapter(context);

        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(context));

        // Exceptions from child layout are caught and dropped so they don't escape the layout
        // pass.
        final LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception ignored) {
                }
            }
        };

        list.setLayoutManager(manager);
        list.addOnScrollListener(new ScrollListener(manager, 10) {
            @Override
            public void onLoadMore() {
                // Posting runs loadNext later on the main looper instead of inside the scroll
                // callback; the footer spinner appears only when loadNext returns true.
                handler.post(() -> {
                    if (getPresenter().loadNext()) {
                        adapter.showPreloadIndicator(true);
                    }
                });
            }
        });


        lce.setOnErrorReloadClickListener(reloadView -> {
            lce.showProgress();
            reloadData();
        });

        lce.setOnEmptyReloadClickListener(getString(R.string.lce_refresh), reloadView -> {
            lce.showProgress();
            reloadData();
        });

        refresh.setOnRefreshListener(this::reloadData);
        refresh.setColorSchemeResources(R.color.colorPrimary);
    }

    @Override
    protected void startRequest() {
        // The fragment disables pull-to-refresh and shows full-screen progress only when loadNext
        // returns true.
        if (getPresenter().loadNext()) {
            refresh.setEnabled(false);
            lce.showProgress();
        }
    }

    public void onReceiveEmptyData() {
        reloading = false;
        adapter.showPreloadIndicator(false);
        refresh.setEnabled(false);
        // Null clears the adapter to its empty list; pull-to-refresh stays disabled, which leaves
        // the empty view's reload button as the way to retry.
        adapter.setDataset(null);
        lce.showEmpty(R.string.list_empty);
    }

    public void onReceiveData(final List<E> dataset) {
        reloading = false;
        adapter.setDataset(dataset);
        refresh.setEnabled(true);
        refresh.setRefreshing(false);
        adapter.showPreloadIndicator(false);
        lce.showContent();
    }

    public boolean isReloading() {
        return reloading;
    }

    @Override
    public void reloadData() {
        // Guard prevents overlapping reloads; the flag is cleared when data, an empty result or an
        // error arrives.
        if (reloading || getView() == null) {
            return;
        }

        reloading = true;
        // With zero items no swipe spinner is shown; the LCE reload listeners show full-screen
        // progress themselves before calling reloadData.
        final int count = adapter.getItemCount();
        refresh.setRefreshing(count > 0);
        adapter.showPreloadIndicator(false);
        getPresenter().reloadData();
    }

    @Override
    public void onError(String errorMessage) {
        reloading = false;
        lce.showError(errorMessage);
    }

    /**
     * An error on a later page leaves the LCE state alone and only shows a toast and re-enables
     * pull-to-refresh; the reloading flag is untouched.
     */
    public void onLoadNextError(String errorMessage) {
        refresh.setEnabled(true);
        refresh.setRefreshing(false);
        adapter.showPreloadIndicator(false);
        Singletoast.show(getContext(), errorMessage);
    }
}
