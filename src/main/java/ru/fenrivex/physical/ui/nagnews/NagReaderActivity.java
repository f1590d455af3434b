/*
 * Steps through unread news one item at a time. loadNext asks the presenter for the next item, and
 * onReceiveNews shows it or finishes with RESULT_OK on null. Marking an item read loads the next
 * one, while putting it off finishes with RESULT_CANCELED. The current item is kept in a field
 * used by the link button, the mark button and back handling. Every request shows progress first,
 * and an error shows the error state, whose reload calls loadNext.
 */
package ru.fenrivex.physical.ui.nagnews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.news.dto.NewsItem;

/**
 * Shown right after login when the bank has unread news: each item must be acknowledged, or put
 * off when the bank allows it, before the app goes on. The info screen continues on any result.
 */
public class NagReaderActivity extends ToolbarActivity {

    @Inject
    NagReaderPresenter presenter;

    private PmLceLayout lce;
    private TextView textTitle;
    private TextView textDate;
    private WebView webContent;
    private Button btnOpenUrl;
    private View btnLater;

    /**
     * Set on each received item and still holding the last one after a null result.
     */
    private NewsItem item;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, NagReaderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attached before the first loadNext, so the presenter has a view to deliver the item to.
        presenter.attach(this);

        setContentView(R.layout.activity_nag_reader);
        lce = findViewById(R.id.lce);
        textTitle = findViewById(R.id.text_title);
        textDate = findViewById(R.id.text_date);
        webContent = findViewById(R.id.web_content);
        btnOpenUrl = findViewById(R.id.btn_open_url);
        btnLater = findViewById(R.id.nagLater);
        // Reads item at click time, so it opens the link of the item currently shown.
        btnOpenUrl.setOnClickListener(v -> Activities.openUrl(this, item.link));
        findViewById(R.id.nagViewed).setOnClickListener(v -> {
            lce.showProgress();
            // Marked by id; onMarked then loads the next item.
            addSubscription(presenter.markRead(item.id));
        });
        btnLater.setOnClickListener(v -> readLater());
        // Reload after any error loads the next item, even if the failed request was a mark or a
        // put-off.
        lce.setOnReloadClickListener(v -> loadNext());

        loadNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached after super, and only here, so results arriving before destruction still reach
        // this view.
        presenter.detach();
    }

    /**
     * Back puts the news off when the bank allows it, as the "later" button does.
     */
    @Override
    public void onBackPressed() {
        // Needs both an item and a visible later button: before the first item, or when
        // withoutPostpone is true, back falls to the default close.
        if (item != null && btnLater.getVisibility() == View.VISIBLE) {
            readLater();
        } else {
            super.onBackPressed();
        }
    }

    private void loadNext() {
        lce.showProgress();
        addSubscription(presenter.loadNext());
    }

    private void readLater() {
        lce.showProgress();
        addSubscription(presenter.readLater());
    }

    void onReceiveNews(NewsItem news) {
        if (news == null) {
            // Everything has been read.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        item = news;
        textTitle.setText(news.title);
        textDate.setText(Format.toHumanDate(news.date));
        // The full message is preferred, the description is the fallback, and an empty string is
        // used if both are null.
        final String content = news.message != null ? news.message : news.description;
        // A null base URL gives relative links in the HTML nothing to resolve against.
        webContent.loadDataWithBaseURL(null, content != null ? content : "", "text/html", "UTF-8", null);
        btnOpenUrl.setVisibility(news.link != null ? View.VISIBLE : View.GONE);
        // Boolean.TRUE.equals treats a null withoutPostpone as false, so the later button shows
        // unless the flag is true.
        btnLater.setVisibility(Boolean.TRUE.equals(news.withoutPostpone) ? View.GONE : View.VISIBLE);
        lce.showContent();
    }

    /**
     * The next unread item follows, if any.
     */
    void onMarked() {
        loadNext();
    }

    void onReadLater() {
        // Put-off ends the reader, even if more unread items remain.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(String msg) {
        // The error state's reload calls loadNext, not the request that failed.
        lce.showError(msg);
    }
}
