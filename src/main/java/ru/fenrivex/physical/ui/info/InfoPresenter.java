/*
 * Presenter behind InfoActivity. It reads the push setting from Store, streams the unread
 * notification count from NotificationsDbHelper and asks JsonApi for the latest unread news. Each
 * stream method returns a Subscription for the activity to register, and results reach the
 * attached activity through PmSub callbacks. The news check calls preCheckNewsStatus on both
 * success and error.
 */
package ru.fenrivex.physical.ui.info;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.model.News;
import ru.cytanex.apijson.JsonApi;

import rx.Subscription;

public class InfoPresenter extends Presenter<InfoActivity> {

    private final Store store;
    private final NotificationsDbHelper dbHelper;
    private final JsonApi jsonApi;

    @Inject
    public InfoPresenter(Store store, NotificationsDbHelper dbHelper, JsonApi jsonApi) {
        this.store = store;
        this.dbHelper = dbHelper;
        this.jsonApi = jsonApi;
    }

    public boolean isPushServiceEnabled() {
        return store.isPushServiceEnabled();
    }

    Subscription checkNtfsUpdates() {
        // Each update signal triggers a new unread-count query, and the count is moved to the main
        // thread before the badge flag is updated.
        return dbHelper.updates()
                .flatMap(v -> dbHelper.getUnreadCount())
                .compose(toMainThread())
                .subscribe(new PmSub<Integer>() {
                    @Override
                    protected void callOnNext(InfoActivity activity, Integer countNotReaded) {
                        activity.updateNtfsBadgeCount(countNotReaded);
                    }
                });
    }

    Subscription getUnreadNtfsCount() {
        // Reads the count once for the starting state; checkNtfsUpdates covers later changes.
        return dbHelper.getUnreadCount()
                .compose(toMainThread())
                .subscribe(new PmSub<Integer>() {
                    @Override
                    protected void callOnNext(InfoActivity activity, Integer countNotReaded) {
                        activity.updateNtfsBadgeCount(countNotReaded);
                    }
                });
    }
    Subscription preCheckNews() {
        return jsonApi.newsLastUnread()
                .map( item -> {
                    News news = null;
                    if (item != null) {
                        news = new News();
                        news.id = item.id;
                        news.viewed= !item.unread;
                        news.date = item.date;
                        news.nag = item.nag;
                        news.description = item.description;
                        news.title = item.title;
                        news.url = item.link;
                    }

                    return news;
                })
                .subscribe(new PmSub<News>() {
                    @Override
                    protected void callOnNext(InfoActivity activity, News news) {
                        activity.hideProgress();
                        // The decision depends only on whether an item came back: any unread item
                        // sets showNag to true.
                        if (news == null) {
                            activity.preCheckNewsStatus(false);
                        } else {
                            activity.preCheckNewsStatus(true);
                        }
                    }

                    @Override
                    protected void callOnError(InfoActivity activity, Throwable e, String errMsg) {
                        // A failed request counts as no news, so login still goes on to the main
                        // screen.
                        activity.preCheckNewsStatus(false);
                    }
                });
    }
}
