/*
 * Play services push client: reports whether Google Play services are usable and fetches the
 * Firebase Messaging token as an Observable. getToken checks isAvailable first, so devices without
 * working Play services get a null token rather than an error.
 */
package ru.fenrivex.physical.google.gcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.messaging.FirebaseMessaging;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.weldavel.push.PushApiClient;

import rx.Observable;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GoogleCloudMessagingClient implements GcmClient {
    private final Context context;

    public GoogleCloudMessagingClient(Context context) {
        this.context = context;
    }

    @Override
    public Observable<String> getToken() {
        // Work starts on subscription and runs on the io scheduler; the token itself arrives later
        // in the Task success listener, which the Tasks API calls on the main thread.
        return Observable.<String>create(subscriber -> {
                    try {
                        if (!isAvailable()) {
                            Timber.d("Google API not found, returning null");
                            // Emits one null value and then completes, so callers must accept a
                            // null token.
                            subscriber.onNext(null);
                            subscriber.onCompleted();
                            return;
                        }
                        FirebaseMessaging.getInstance().getToken()
                                .addOnSuccessListener(token -> {
                                    if (!subscriber.isUnsubscribed()) {
                                        subscriber.onNext(token);
                                        subscriber.onCompleted();
                                    }
                                });
                    } catch (Exception ex) {
                        // Only exceptions thrown while starting the request reach onError.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(ex);
                        }
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    @Override
    public boolean isAvailable() {
        // Any status other than SUCCESS, such as missing or outdated services, counts as
        // unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
                ConnectionResult.SUCCESS;
    }

    @Override
    public String getDeviceType() {
        return PushApiClient.DeviceType.ANDROID.toString();
    }
}
