/*
 * Links NewsItemActivity to the back end. loadNewsContent fetches one item's content and wraps it
 * in an HTML page with inline CSS and the app's window background color. The wrapped result then
 * goes to the activity through onReceiveData. markRead and readLater send the nag choices through
 * the JSON API and call the activity back on success. Each method returns its Subscription so the
 * activity can track it. isActiveUser exposes the session state for the nag check.
 */
package ru.fenrivex.physical.ui.common.news;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class NewsItemPresenter extends Presenter<NewsItemActivity> {

    private final IsFrontApi api;
    private final JsonApi jsonApi;
    private final Session session;

    @Inject
    public NewsItemPresenter(final IsFrontApi api, final JsonApi jsonApi, final Session session) {
        this.api = api;
        this.jsonApi = jsonApi;
        this.session = session;
    }

    public Subscription loadNewsContent(final Long id, final boolean nag) {
        return api.newsContent(id, nag)
            // add background color
            .map(newsContentResponse -> {
                // A null content becomes an empty string, so the wrapper still produces a page,
                // just with an empty div.
                final String c = newsContentResponse.content != null ? newsContentResponse.content : "";

                final StringBuilder sb = new StringBuilder();
                final int backgroundColor = ContextCompat.getColor(App.core().getContext(), R.color.windowBackground);
                // getColor yields an ARGB int; for an opaque color such as 0xFFFAFAFA, toHexString
                // gives "fffafafa" and dropping the first two alpha digits leaves "fafafa" for the
                // CSS rule.
                final String hex = Integer.toHexString(backgroundColor).substring(2);
                sb.append("background: #").append(hex).append(";");

                // The CSS scales images to the view width, breaks long words, removes body margins
                // and hides iframes; the response's content field is overwritten in place and the
                // same object is passed on.
                newsContentResponse.content = "<style type=\"text/css\"> img {max-width:100%;height:auto;}" +
                    ".mainDiv {" +
                    "word-wrap: break-word;" +
                    " margin: 0;" +
                    " padding: 0;" +
                    "}" +
                    "body {" +
                    "margin: 0;" +
                    " padding: 0; " + sb.toString() +
                    "}" +
                    "iframe {" +
                    "display : none;" +
                    "}</style>" +
                    "<div class=\"mainDiv\">" +
                    c +
                    "</div>";
                return newsContentResponse;
            })
            .compose(this.toMainThread())
            .subscribe(new PmSub<NewsContentResponse>() {
                @Override
                protected void callOnNext(final NewsItemActivity v, final NewsContentResponse result) {
                    v.onReceiveData(result);
                }
            });
    }

    public Subscription markRead(final Long id) {
        // Results are observed on the Android main thread because the callback sets the activity
        // result and finishes it.
        return jsonApi.newsMarkRead(id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<JsonSuccessResponse>() {
                @Override
                protected void callOnNext(final NewsItemActivity v, final JsonSuccessResponse result) {
                    // The id passed in is reported back, not anything read from the response.
                    v.onMarked(id);
                }
            });
    }

    public Subscription readLater() {
        return jsonApi.newsReadLater()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new PmSub<JsonSuccessResponse>() {
                @Override
                protected void callOnNext(final NewsItemActivity v, final JsonSuccessResponse result) {
                    v.onReadLater();
                }
            });
    }

    public boolean isActiveUser() {
        return session.isActive();
    }
}
