/*
 * Shows one news item: the activity takes a News object from its start intent, asks
 * NewsItemPresenter to fetch that item's HTML content, and renders title, date and content when
 * the presenter calls back onReceiveData. A nag item that is not yet viewed, opened during an
 * active session, also shows a prompt with two choices, mark read or read later. Each choice goes
 * to the presenter, and the matching callback finishes the activity with a result. The lce layout
 * switches between progress, content and error. onCreate injects and attaches the presenter, reads
 * the extra and binds views before the first request, and onDestroy detaches the presenter.
 */
package ru.fenrivex.physical.ui.common.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.api.model.News;

public class NewsItemActivity extends ToolbarActivity {

    /**
     * Key of the news id put in the result intent by onMarked; NewsListFragment reads it back to
     * update its row.
     */
    public static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_DATA = "data";

    /**
     * Unlike the two-argument variant below, this one also stores the session-aware flag under
     * "is_session_aware".
     */
    public static Intent getStartIntent(final Context context, final News data, final boolean isSessionAware) {
        final Intent intent = new Intent(context, NewsItemActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        intent.putExtra("is_session_aware", isSessionAware);
        return intent;
    }

    public static Intent getStartIntent(final Context context, final News data) {
        final Intent intent = new Intent(context, NewsItemActivity.class);
        intent.putExtra(EXTRA_DATA, data);
        return intent;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.text_date) TextView textDate;
    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.web_content) WebView webContent;
    @BindView(R.id.btn_open_url) Button btnOpenUrl;
    @BindView(R.id.nagView) View nagView;

    @Inject NewsItemPresenter presenter;

    private News data;
    /**
     * Set by onReceiveData; the open-URL button reads its url, and that button is made visible
     * only when url is non-null.
     */
    private NewsContentResponse contentResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.injector().inject(this);
        presenter.attach(this);

        // Must be read before startRequest runs, since the request uses its id and nag fields.
        data = (News) getIntent().getSerializableExtra(EXTRA_DATA);
        setContentView(R.layout.activity_news_item);
        ButterKnife.bind(this);
        // Retry from the error state repeats the same request for the same item.
        lce.setOnReloadClickListener(v -> startRequest());

        webContent.getSettings().setMinimumFontSize(12);

        startRequest();
    }

    private void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadNewsContent(data.id, data.nag));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @OnClick(R.id.btn_open_url)
    void onButtonOpenUrlClick() {
        Activities.openUrl(getContext(), contentResponse.url);
    }

    @Override
    public void onError(final String error) {
        lce.showError(error);
    }

    public void onReceiveData(final NewsContentResponse response) {
        contentResponse = response;
        // The prompt is shown only when all three hold: nag is set, viewed is false and the
        // session is active; otherwise nagView keeps the visibility from the layout.
        if (data.nag && !data.viewed && presenter.isActiveUser()) {
            nagView.setVisibility(View.VISIBLE);
        }
        textTitle.setText(response.title);
        textDate.setText(Format.toHumanDate(data.date));
        // The content is already wrapped by the presenter in a styled page; with a null base URL,
        // relative links have no base to resolve against.
        webContent.loadDataWithBaseURL(null, response.content, "text/html", "UTF-8", null);

        if (response.url != null) {
            btnOpenUrl.setVisibility(View.VISIBLE);
        }
        lce.showContent();
    }

    @OnClick(R.id.nagViewed)
    void onButtonNagViewedClick() {
        showProgress();
        addSubscription(presenter.markRead(data.id));
    }

    @OnClick(R.id.nagLater)
    void onButtonNagLaterClick() {
        showProgress();
        addSubscription(presenter.readLater());
    }

    /**
     * Reports success with the marked id so the list can show that row as viewed, then closes the
     * screen.
     */
    public void onMarked(final Long id) {
        final Intent intent = new Intent();
        intent.putExtra(NewsItemActivity.EXTRA_ID, id);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public void onReadLater() {
        // RESULT_CANCELED is ignored by the list, so a deferred nag item stays unviewed there.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
