/*
 * Fetches pending push messages from the push server and stores each one in the notifications
 * database. A stored hash and key drive a challenge-response exchange: the server's challenge is
 * signed with HMAC-SHA1 under the key, and that reply is sent with the key and hash to fetch
 * messages. NotModifiedHandler sits on that fetch so an HTTP 304 reply ends the stream quietly
 * instead of failing it. Every message that reaches a subscriber has already been inserted.
 */
package ru.fenrivex.physical.gcm;

import ru.fenrivex.physical.ui.ntfs.NotificationsDbHelper;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.HttpException;
import ru.weldavel.push.Message;
import ru.weldavel.push.PushApiClient;
import ru.weldavel.push.PushApiUtils;

import rx.Observable;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class PmPushUtils {

    /**
     * One stateless operator instance, shared by every call.
     */
    private static final NotModifiedHandler NOT_MODIFIED_HANDLER = new NotModifiedHandler();

    public static Observable<Message> getAndSaveMessages(final PushApiClient pushApiClient, final Store store, final NotificationsDbHelper dbHelper) {

        // Both values are read from the store on each call; without either one the exchange can't
        // start, so the result completes with no items.
        final String hash = store.getPushKeyHash();
        final String key = store.getPushKeyHex();
        if (hash == null || key == null) {
            return Observable.empty();
        }
        // The challenge request is subscribed on the io scheduler; the later steps run on
        // whichever thread delivers each result.
        return pushApiClient.getChallenge(hash).subscribeOn(Schedulers.io())
                .flatMapObservable(new Func1<String, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(String challenge) {
                        String response = PushApiUtils.hmacSha1(challenge, key);
                        // A 304 from this request becomes plain completion, so "nothing new"
                        // yields an empty stream rather than an error.
                        return pushApiClient.getMessage(key, hash, response).lift(NOT_MODIFIED_HANDLER);
                    }
                })
                .flatMap(new Func1<Message, Observable<Message>>() {
                    @Override
                    public Observable<Message> call(final Message m) {
                        // The message is passed on only after the insert emits; an insert error is
                        // logged and still sent downstream, which ends the stream.
                        return dbHelper.insertMessage(m, true)
                                .map(new Func1<Object, Message>() {
                                    @Override
                                    public Message call(Object i) {
                                        Timber.d("insertMessage: messageId=%d", m.messageId);
                                        return m;
                                    }
                                })
                                .<Message>doOnError(new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable e) {
                                        Timber.e(e, "insertMesage:");
                                    }
                                });
                    }
                });
    }

    private static class NotModifiedHandler implements Observable.Operator<Message, Message> {

        @Override
        public Subscriber<? super Message> call(final Subscriber<? super Message> subscriber) {
            return new Subscriber<Message>() {
                @Override
                public void onCompleted() {
                    subscriber.onCompleted();
                }

                @Override
                public void onError(Throwable e) {
                    // Fatal errors are rethrown before any filtering; after that only code 304 is
                    // swallowed, and any other HTTP code or exception type passes through as an
                    // error.
                    Exceptions.throwIfFatal(e);
                    if (e instanceof HttpException && ((HttpException) e).getCode() == 304) {
                        subscriber.onCompleted();
                    } else {
                        subscriber.onError(e);
                    }
                }

                @Override
                public void onNext(Message value) {
                    subscriber.onNext(value);
                }
            };
        }
    }

    /**
     * AssertionError stops instantiation, even through reflection; the class holds only static
     * helpers.
     */
    private PmPushUtils() {
        throw new AssertionError();
    }
}
