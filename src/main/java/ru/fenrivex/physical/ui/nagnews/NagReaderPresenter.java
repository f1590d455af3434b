/*
 * Wraps three JsonApi calls for the news reader screen: fetch the latest unread item, mark one
 * item read, and postpone reading. Each result is moved to the Android main thread before the
 * PmSub callback reaches the view. Every method returns its Subscription, and the caller keeps it
 * so the call can be cancelled with the screen.
 */
package ru.fenrivex.physical.ui.nagnews;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.news.dto.NewsItem;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Feeds the reader the bank's unread news one at a time and sends the user's answer to each.
 */
public class NagReaderPresenter extends Presenter<NagReaderActivity> {

    private final JsonApi jsonApi;

    @Inject
    public NagReaderPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * The bank answers null when nothing is left unread; the reader then closes.
     */
    Subscription loadNext() {
        // Only callOnNext is overridden, so errors get whatever handling PmSub gives by default. A
        // null item still reaches onReceiveNews.
        return jsonApi.newsLastUnread()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<NewsItem>() {
                    @Override
                    protected void callOnNext(NagReaderActivity view, NewsItem item) {
                        view.onReceiveNews(item);
                    }
                });
    }

    /**
     * The id is passed on unchanged. The view hears of success only through onMarked, after the
     * server has replied.
     */
    Subscription markRead(Long id) {
        return jsonApi.newsMarkRead(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NagReaderActivity view, JsonSuccessResponse result) {
                        view.onMarked();
                    }
                });
    }

    /**
     * Unlike markRead, this call carries no item id. The view learns it went through from
     * onReadLater.
     */
    Subscription readLater() {
        return jsonApi.newsReadLater()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(NagReaderActivity view, JsonSuccessResponse result) {
                        view.onReadLater();
                    }
                });
    }
}
