/*
 * Fetches pending push messages for the stored key and saves each one in the local database,
 * emitting every saved message. The key hash and hex key come from NtfsStore, and if either is
 * missing the result is an empty stream. Otherwise a challenge is requested on the io scheduler,
 * the response is computed by PushApiUtils.hmacSha1 from the challenge and the hex key, and then
 * the message is requested. HTTP 304 on that request ends the stream normally through
 * NotModifiedHandler. Each message is stored as unread through NotificationsDbHelper, which also
 * notifies that helper's updates() listeners.
 */
package ru.fenrivex.physical.ui.ntfs;

import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;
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

public final class NtfsUtils {

    /**
     * The operator keeps no state, so one shared instance serves every call.
     */
    private static final NotModifiedHandler NOT_MODIFIED_HANDLER = new NotModifiedHandler();

    /**
     * The Observable is cold: nothing is sent until it is subscribed. Because flatMap merges the
     * inserts, a failed insert ends the whole stream with that error.
     */
    public static Observable<Message> getAndSaveMessages(final PushApiClient client, final NtfsStore store, final NotificationsDbHelper dbHelper) {
        final String ntfsKeyHash = store.getPushKeyHash();
        final String ntfsKeyHex = store.getPushKeyHex();
        // Completes at once without any network request when either key value is absent.
        if (ntfsKeyHash == null || ntfsKeyHex == null) {
            return Observable.empty();
        } else {
            // subscribeOn puts the challenge request on the io scheduler, and later stages
            // continue from there unless an insert moves work to the helper's scheduler.
            return client.getChallenge(ntfsKeyHash)
                    .subscribeOn(Schedulers.io())
                    .flatMapObservable(new Func1<String, Observable<Message>>() {
                        @Override
                        public Observable<Message> call(String challenge) {
                            final String response = PushApiUtils.hmacSha1(challenge, ntfsKeyHex);
                            // The handler wraps only the message request, so a 304 on the
                            // challenge request still arrives as an error.
                            return client.getMessage(ntfsKeyHex, ntfsKeyHash, response).lift(NOT_MODIFIED_HANDLER);
                        }
                    })
                    .flatMap(new Func1<Message, Observable<Message>>() {
                        @Override
                        public Observable<Message> call(final Message message) {
                            // Stored as unread. The map swaps the Boolean result for the original
                            // message, so callers receive messages rather than insert results.
                            return dbHelper.insertMessage(message, true).map(new Func1<Boolean, Message>() {
                                @Override
                                public Message call(Boolean success) {
                                    Timber.d("insertMessage: messageId=%d", message.messageId);
                                    return message;
                                }
                            }).doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    Timber.e(throwable, "insertMesage:");
                                }
                            });
                        }
                    });
        }
    }

    private NtfsUtils() {
        // Stops the class from being created, even through reflection.
        throw new AssertionError();
    }

    // Turns an HTTP 304 (no new messages) into normal completion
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
                    // Fatal errors are rethrown rather than turned into completion or onError.
                    Exceptions.throwIfFatal(e);
                    if (e instanceof HttpException) {
                        final HttpException httpException = (HttpException) e;
                        // Only status 304 counts as a normal end. Other HTTP codes and all other
                        // exceptions reach the subscriber as errors.
                        if (httpException.getCode() == 304) {
                            subscriber.onCompleted();
                            return;
                        }
                    }
                    subscriber.onError(e);
                }

                @Override
                public void onNext(Message message) {
                    subscriber.onNext(message);
                }
            };
        }
    }
}
