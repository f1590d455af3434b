/*
 * Stores push messages in one SQLite table and offers each read or write as a cold Observable. The
 * database work runs only when the Observable is subscribed, and runs on the injected scheduler
 * when one is given. Every write also emits on a shared serialized subject, so listeners on
 * updates() know to re-run queries such as getMessages or getUnreadCount. Both row-reading queries
 * turn cursor rows into NotificationMessage objects through parseMessage. Raising the schema
 * version drops the table and creates it again, so a version bump loses every stored message.
 */
package ru.fenrivex.physical.ui.ntfs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import ru.weldavel.push.Message;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

import timber.log.Timber;

public class NotificationsDbHelper extends SQLiteOpenHelper {

    public static final String TABLE_MESSAGES = "messages";
    /**
     * Raising this value makes onUpgrade run on the next open, and onUpgrade deletes all stored
     * messages.
     */
    public static final int DB_VERSION = 3;
    public static final String DB_NAME = "notifications.db";

    public static final String COLUMN_ID = "id";
    public static final String COLUMN_MESSAGE_ID = "message_id";
    public static final String COLUMN_MESSAGE_NUMBER = "message_number";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_TIMEOUT = "timeout";
    public static final String COLUMN_TITLE = "title";
    public static final String COLUMN_MESSAGE_BODY = "message_body";
    public static final String COLUMN_LAYOUT = "layout";
    public static final String COLUMN_TICKER_TEXT = "ticker_text";
    public static final String COLUMN_UNREAD = "unread";

    /**
     * id is a local autoincrement key, separate from message_id, and message_id has no unique
     * constraint, so storing the same message twice leaves two rows. time is TEXT, so ordering by
     * it compares strings. unread holds 1 or 0 because SQLite has no boolean type.
     */
    public static final String SQL_CREATE_TABLE_NOTIFICATIONS = "CREATE TABLE IF NOT EXISTS " + TABLE_MESSAGES + "(" +
            COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT" + ", " +
            COLUMN_MESSAGE_ID + " INTEGER" + ", " +
            COLUMN_MESSAGE_NUMBER + " INTEGER" + ", " +
            COLUMN_TIME + " TEXT" + ", " +
            COLUMN_CODE + " TEXT" + ", " +
            COLUMN_TIMEOUT + " TEXT" + ", " +
            COLUMN_TITLE + " TEXT" + ", " +
            COLUMN_MESSAGE_BODY + " TEXT" + ", " +
            COLUMN_LAYOUT + " TEXT" + ", " +
            COLUMN_TICKER_TEXT + " TEXT" + ", " +
            COLUMN_UNREAD + " INTEGER" +
            ")";

    /**
     * A hot change stream shared by all write operations. toSerialized lets writes running on
     * different threads call onNext one at a time. Subscribers get only the events emitted after
     * they subscribe. The emitted number depends on the operation: 1 for insert, update and
     * markAllRead, -1 for delete, and delete's result for wipe. Listeners should treat any
     * emission as a change notice.
     */
    private final Subject<Integer, Integer> updates = PublishSubject.<Integer>create().toSerialized();
    /**
     * May be null, in which case withScheduler leaves the work on the thread that subscribes.
     */
    private final Scheduler scheduler;

    public NotificationsDbHelper(Context context, Scheduler scheduler) {
        // A null cursor factory gives the default cursors, and DB_VERSION decides whether onCreate
        // or onUpgrade runs on the first open.
        super(context, DB_NAME, null, DB_VERSION);
        this.scheduler = scheduler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets onUpgrade call this again right after dropping the table.
        db.execSQL(SQL_CREATE_TABLE_NOTIFICATIONS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only upgrades are handled here. A lower version falls to SQLiteOpenHelper's default
        // onDowngrade, which throws.
        if (newVersion > oldVersion) {
            // No migration is done: every stored message is discarded when the version changes.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
            onCreate(db);
        }
    }

    /**
     * Each subscription inserts a new row, so subscribing twice stores the message twice. On
     * success it emits true and completes, and exceptions from the database go to onError.
     */
    public Observable<Boolean> insertMessage(final Message message, final boolean unread) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final SQLiteDatabase db = getWritableDatabase();
                try {
                    final ContentValues values = new ContentValues();
                    values.put(COLUMN_MESSAGE_ID, message.messageId);
                    values.put(COLUMN_MESSAGE_NUMBER, message.messageNumber);
                    values.put(COLUMN_TIME, message.time);
                    values.put(COLUMN_CODE, message.code);
                    values.put(COLUMN_TIMEOUT, message.timeout);
                    values.put(COLUMN_TITLE, message.title);
                    values.put(COLUMN_MESSAGE_BODY, message.msgHtml);
                    values.put(COLUMN_LAYOUT, message.layout);
                    values.put(COLUMN_TICKER_TEXT, message.tickerText);
                    // parseMessage treats only the value 1 as unread, so this must write exactly 1
                    // or 0.
                    values.put(COLUMN_UNREAD, unread ? 1 : 0);
                    Timber.d("insertMessage: %d -> %b", message.messageId, unread);
                    db.insert(TABLE_MESSAGES, null, values);
                    // Listeners are told about the change even if this subscriber has already
                    // unsubscribed, because the row is written either way.
                    updates.onNext(1);
                    // Skips emitting to a subscriber that has gone away while the insert ran.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    // Rethrows fatal errors such as VirtualMachineError instead of passing them
                    // downstream as ordinary errors.
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Boolean>withScheduler());
    }

    /**
     * Matches on the message_id column, not the local id, so every row sharing that message_id is
     * removed. It still emits true when no row matched.
     */
    public Observable<Boolean> deleteMessage(final long messageId) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final SQLiteDatabase db = getWritableDatabase();
                try {
                    db.delete(TABLE_MESSAGES, COLUMN_MESSAGE_ID + "=" + messageId, null);
                    // Emits -1 whatever number of rows were deleted, including zero.
                    updates.onNext(-1);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Boolean>withScheduler());
    }

    /**
     * Changes only the unread flag, on every row with this message_id. A message_id that is not
     * stored still gives true.
     */
    public Observable<Boolean> updateMessage(final long messageId, final boolean unread) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final SQLiteDatabase db = getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_UNREAD, unread ? 1 : 0);
                    db.update(TABLE_MESSAGES, values, COLUMN_MESSAGE_ID + "=" + messageId, null);
                    // Emits 1 whether the flag was set or cleared.
                    updates.onNext(1);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Boolean>withScheduler());
    }

    public Observable<Boolean> markAllRead() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final SQLiteDatabase db = getWritableDatabase();
                try {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_UNREAD, 0);
                    // Null selection arguments mean every row in the table is marked read.
                    db.update(TABLE_MESSAGES, values, null, null);
                    updates.onNext(1);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Boolean>withScheduler());
    }

    /**
     * Emits the message with the given message_id and completes. If no row matches, for example id
     * 42 is not stored, it signals IllegalArgumentException instead of completing empty.
     */
    public Observable<NotificationMessage> getMessage(final long messageId) {
        return Observable.create(new Observable.OnSubscribe<NotificationMessage>() {
            @Override
            public void call(Subscriber<? super NotificationMessage> subscriber) {
                final SQLiteDatabase db = getReadableDatabase();
                try {
                    final String query = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=" + messageId;
                    final Cursor c = db.rawQuery(query, null);
                    // Stops without emitting if the subscriber left while the query ran.
                    if (subscriber.isUnsubscribed()) return;

                    NotificationMessage message = null;
                    // From the cursor's start position, moveToNext lands on the first row. Only
                    // that row is used, even when duplicates share the message_id.
                    if (c.moveToNext()) {
                        message = parseMessage(c);
                    }
                    c.close();
                    // A null message here means no row was found.
                    if (message != null) {
                        subscriber.onNext(message);
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(new IllegalArgumentException());
                    }
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<NotificationMessage>withScheduler());
    }

    /**
     * Emits one list of all stored messages and then completes. An empty table gives an empty
     * list, not an error.
     */
    public Observable<List<NotificationMessage>> getMessages() {
        return Observable.create(new Observable.OnSubscribe<List<NotificationMessage>>() {
            @Override
            public void call(Subscriber<? super List<NotificationMessage>> subscriber) {
                final SQLiteDatabase db = getReadableDatabase();
                try {
                    final List<NotificationMessage> list = new ArrayList<>();
                    // Because time is TEXT, this orders by string comparison. The newest come
                    // first only if the time strings sort that way, for example a fixed-width
                    // format with the most significant field first.
                    final Cursor c = db.rawQuery("SELECT * FROM " + TABLE_MESSAGES + " ORDER BY " + COLUMN_TIME + " DESC", null);
                    if (subscriber.isUnsubscribed()) return;

                    // moveToFirst returns false on an empty result, which skips the loop so an
                    // empty list is emitted.
                    if (c.moveToFirst()) {
                        do {
                            final NotificationMessage message = parseMessage(c);
                            Timber.d("getMessages: %d -> %b", message.messageId, message.unread);
                            list.add(message);
                        } while (c.moveToNext());
                    }
                    c.close();
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<List<NotificationMessage>>withScheduler());
    }

    /**
     * Deletes every row and emits true. Unlike the fixed values other writes send, it passes
     * delete's return value to updates().
     */
    public Observable<Boolean> wipeMessages() {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                final SQLiteDatabase db = getWritableDatabase();
                try {
                    int count = db.delete(TABLE_MESSAGES, null, null);
                    updates.onNext(count);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(true);
                        subscriber.onCompleted();
                    }
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Boolean>withScheduler());
    }

    /**
     * Counts rows with unread equal to 1, so duplicate rows for one message_id each add to the
     * count. This is a one-shot read; pair it with updates() to keep a badge current.
     */
    public Observable<Integer> getUnreadCount() {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                final SQLiteDatabase db = getReadableDatabase();
                try {
                    final Cursor c = db.rawQuery("SELECT count(*) FROM " + TABLE_MESSAGES + " t" + " WHERE t." + COLUMN_UNREAD + "=1", null);
                    if (subscriber.isUnsubscribed()) return;

                    int count = 0;
                    // count(*) returns one row, and the guard keeps 0 if the cursor is empty.
                    if (c.moveToFirst()) {
                        count = c.getInt(0);
                    }
                    c.close();
                    subscriber.onNext(count);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        }).compose(this.<Integer>withScheduler());
    }

    /**
     * Returned typed as Observable, so callers see only the observing side. The stream never
     * completes, and events are delivered on whichever thread ran the write.
     */
    public Observable<Integer> updates() {
        return updates;
    }

    /**
     * Looks up each column index by name, so it works with SELECT * whatever the column order. The
     * cursor must already be positioned on a row.
     */
    private static NotificationMessage parseMessage(Cursor c) {
        final NotificationMessage message = new NotificationMessage();
        final int cId = c.getColumnIndex(COLUMN_ID);
        final int cMessageId = c.getColumnIndex(COLUMN_MESSAGE_ID);
        final int cMessageNumber = c.getColumnIndex(COLUMN_MESSAGE_NUMBER);
        final int cTime = c.getColumnIndex(COLUMN_TIME);
        final int cCode = c.getColumnIndex(COLUMN_CODE);
        final int cTimeOut = c.getColumnIndex(COLUMN_TIMEOUT);
        final int cTitle = c.getColumnIndex(COLUMN_TITLE);
        final int cMsgHtml = c.getColumnIndex(COLUMN_MESSAGE_BODY);
        final int cLayout = c.getColumnIndex(COLUMN_LAYOUT);
        final int cTickerText = c.getColumnIndex(COLUMN_TICKER_TEXT);
        final int cUnread = c.getColumnIndex(COLUMN_UNREAD);
        // The local autoincrement key, not the server-side messageId read on the next line.
        message.id = c.getInt(cId);
        message.messageId = c.getInt(cMessageId);
        message.messageNumber = c.getInt(cMessageNumber);
        message.time = c.getString(cTime);
        message.code = c.getString(cCode);
        message.timeout = c.getString(cTimeOut);
        message.title = c.getString(cTitle);
        message.msgHtml = c.getString(cMsgHtml);
        message.layout = c.getString(cLayout);
        message.tickerText = c.getString(cTickerText);
        // Any stored value other than 1, including 0, reads back as read.
        message.unread = c.getInt(cUnread) == 1;
        return message;
    }

    /**
     * Applied to every operation. With a scheduler, subscribeOn moves the database work onto it.
     * With null, the work runs synchronously on the subscribing thread.
     */
    private <T> Observable.Transformer<T, T> withScheduler() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return scheduler != null ? observable.subscribeOn(scheduler) : observable;
            }
        };
    }

}
