/*
 * Shows the news headline list as a tab page. The presenter loads titles, onReceiveData builds a
 * fresh adapter, and a tap opens NewsItemActivity for a result through the router. A tap marks a
 * non-nag item viewed at once. A nag item is marked only when the detail screen returns RESULT_OK
 * with its id, which onActivityResult passes to the adapter. The session-aware flag lives in the
 * fragment arguments and is forwarded to each opened item. startRequest serves the first load,
 * retry and reloadData, and the presenter is attached in onCreate and detached in onDestroy.
 */
package ru.fenrivex.physical.ui.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.News;

import spike.recyclerview.ItemTouchClickListener;

public class NewsListFragment extends BaseFragment implements TabPagerFragment {

    /**
     * Request code that onActivityResult matches to recognise results coming back from
     * NewsItemActivity.
     */
    private static final int VIEW_NEWS_CODE = 4355;

    private static final String ARG_SESSION_AWARE = "session_aware";

    public static NewsListFragment newInstance(boolean isSessionAware) {
        final NewsListFragment fragment = new NewsListFragment();
        fragment.isSessionAware = isSessionAware;
        final Bundle args = new Bundle();
        args.putBoolean(ARG_SESSION_AWARE, isSessionAware);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Defaults to true when the fragment is created without newInstance. The field is saved in
     * the arguments, so a recreated fragment restores it.
     */
    private boolean isSessionAware = true;

    private RecyclerView.OnItemTouchListener itemTouchListener;

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;

    @Inject NewsListPresenter presenter;

    private final NewsListFragmentRouter router = new NewsListFragmentRouter(this);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A missing key falls back to true, matching the field's default.
            isSessionAware = getArguments().getBoolean(ARG_SESSION_AWARE, true);
        }

        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.news_title);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_news_list, container, false);
        bind(view);

        final Context context = getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new ItemSeparatorDecoration(context));
        lce.setOnReloadClickListener(v -> startRequest());

        return view;
    }

    @Override
    public void reloadData() {
        // A call while the fragment is not added does nothing.
        if (this.isAdded()) {
            startRequest();
        }
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadData());
    }

    @Override
    public void onError(String error) {
        lce.showError(error);
    }

    /**
     * Each non-empty load builds a new adapter and replaces the previous touch listener.
     */
    public void onReceiveData(final List<NewsModelView> data) {
        // An empty list shows the empty state and leaves any previous adapter and touch listener
        // in place on the list.
        if (data.isEmpty()) {
            lce.showEmpty(R.string.news_empty_state);
        } else {
            final Context context = getContext();
            final NewsListAdapter adapter = new NewsListAdapter(context, data);
            list.setAdapter(adapter);
            // The old listener is removed first; without this each reload would add another, and
            // one tap would open the item once per listener.
            if (itemTouchListener != null) {
                list.removeOnItemTouchListener(itemTouchListener);
            }
            itemTouchListener = new ItemTouchClickListener(context, (linearLayout, view, position) -> {
                // The listener captures this load's data and adapter, so the tapped position
                // indexes the same list the adapter shows.
                final News news = data.get(position).getModel();
                news.viewed = !(news.nag) || news.viewed; // при открытии считаем прочитанной новость, не требующую подтверждения
                // Redraws the tapped row at once, so a non-nag item already shows as viewed before
                // the detail screen opens.
                adapter.notifyItemChanged(position);
                router.showNewsItem(news, isSessionAware, VIEW_NEWS_CODE);
            });
            list.addOnItemTouchListener(itemTouchListener);
            lce.showContent();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for VIEW_NEWS_CODE with an intent and a set adapter is handled
        // here; every other result goes to the superclass, and a missing id extra reads as 0.
        if (requestCode == VIEW_NEWS_CODE && resultCode == Activity.RESULT_OK && data != null && list.getAdapter() != null) {
            ((NewsListAdapter) list.getAdapter()).markRead(data.getLongExtra(NewsItemActivity.EXTRA_ID, 0));
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_news;
    }
}
