/*
 * Turns the helper's message lists into grouped rows for NtfsListActivity and forwards delete,
 * mark-all and wipe requests to the helper. A successful write is never reported directly; the
 * screen sees it only as the reload that loadMessages receives. Failures reach the view through
 * onDeleteError, through onLoadError, or through PmSub's default path.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.ntfs.NotificationMessage;
import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Format;
import ru.weldavel.push.Message;

import rx.Observable;
import rx.Subscription;

/**
 * Reads the locally stored push messages and changes their state; every change goes through
 * NotificationsDbHelper, whose update signal makes the list reload.
 */
public class NtfsListPresenter extends Presenter<NtfsListActivity> {

    private final NotificationsDbHelper dbHelper;

    @Inject
    public NtfsListPresenter(NotificationsDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Emits the rows now and again after every write to the table, so deletes, marks and newly
     * arrived pushes show without a manual refresh. Rows are date headers (String) followed by
     * that day's messages (ViewMessageModelView), newest first.
     */
    Subscription loadMessages() {
        // The leading 0 triggers the first query before any update has happened. switchMap drops a
        // query that is still running when a newer update arrives, so only the latest list reaches
        // the screen.
        return Observable.concat(Observable.just(0), dbHelper.updates())
                .switchMap(ignore -> dbHelper.getMessages())
                .map(NtfsListPresenter::toRows)
                .compose(toMainThread())
                .subscribe(new PmSub<List<Object>>() {
                    @Override
                    protected void callOnNext(NtfsListActivity view, List<Object> rows) {
                        view.onReceiveData(rows);
                    }

                    @Override
                    protected void callOnError(NtfsListActivity view, Throwable e, String errorMessage) {
                        view.onLoadError(errorMessage);
                    }
                });
    }

    /**
     * Only errors are handled here. On success, the helper's update signal reloads the list
     * without the row.
     */
    Subscription deleteMessage(long messageId) {
        return dbHelper.deleteMessage(messageId)
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnError(NtfsListActivity view, Throwable e, String errorMessage) {
                        view.onDeleteError(errorMessage);
                    }
                });
    }

    /**
     * There are no callbacks: the bold titles turn normal through the reload that follows the
     * write.
     */
    Subscription markAllRead() {
        return dbHelper.markAllRead()
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {});
    }

    /**
     * Called only after the confirmation dialog. The empty state appears once the reload returns
     * no rows.
     */
    Subscription deleteAll() {
        return dbHelper.wipeMessages()
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {});
    }

    private static List<Object> toRows(List<NotificationMessage> messages) {
        // The capacity is the message count plus room for a few headers. It only sizes the array
        // and does not limit it.
        final List<Object> rows = new ArrayList<>(messages.size() + 4);
        String lastHeader = null;
        for (NotificationMessage message : messages) {
            // Example: messages from day A, day A, then day B give the rows [headerA, m1, m2,
            // headerB, m3].
            final String header = dayOf(message.time);
            // Messages come sorted by time, so a header is added only where the day changes.
            if (header != null && !header.equals(lastHeader)) {
                rows.add(header);
                lastHeader = header;
            }
            rows.add(new ViewMessageModelView(message));
        }
        return rows;
    }

    /**
     * Returns null for a null or unparseable time, and toRows treats null as "no header".
     */
    private static String dayOf(String time) {
        if (time == null) {
            return null;
        }
        final Date date;
        try {
            // DATE_FORMAT is one shared SimpleDateFormat, which is not thread-safe.
            synchronized (Message.DATE_FORMAT) {
                date = Message.DATE_FORMAT.parse(time);
            }
        } catch (ParseException e) {
            return null;
        }
        return Format.toHumanDate(date);
    }
}
