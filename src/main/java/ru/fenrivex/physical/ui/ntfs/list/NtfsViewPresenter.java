/*
 * Reads a message through NotificationsDbHelper, clears its unread flag if it is set, and hands
 * the result to NtfsViewActivity as a ViewMessageModelView on the main thread.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;

import rx.Observable;
import rx.Subscription;

/**
 * Loads one stored push message and marks it read once it has been opened.
 */
public class NtfsViewPresenter extends Presenter<NtfsViewActivity> {

    private final NotificationsDbHelper dbHelper;

    @Inject
    public NtfsViewPresenter(NotificationsDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * An unknown id ends in an error (the helper reports it so), which the screen shows.
     */
    Subscription loadMessage(final long messageId) {
        return dbHelper.getMessage(messageId)
                .flatMap(message -> message.unread
                        ? dbHelper.updateMessage(messageId, false).map(ok -> message)
                        : Observable.just(message))
                .map(ViewMessageModelView::new)
                .compose(toMainThread())
                .subscribe(new PmSub<ViewMessageModelView>() {
                    @Override
                    protected void callOnNext(NtfsViewActivity view, ViewMessageModelView message) {
                        view.onReceiveMessage(message);
                    }
                });
    }
}
