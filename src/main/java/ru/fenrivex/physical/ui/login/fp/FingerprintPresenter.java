/*
 * Handles the server side of the fingerprint screen. It checks a stored key hash with the API
 * before giving the stored fingerprint cipher to the activity. It registers new key bytes with the
 * server and then saves the cipher, the enabled flag and the key hash. It logs in with key bytes
 * through the inherited performLogin. Each public method returns an Rx Subscription that the
 * caller must keep and release, and results reach FingerprintActivity through the overridden
 * subscriber callbacks. Store holds all state these methods share: the enabled flags, the cipher
 * and the upper-cased hash from IsFrontApiUtils.sha256.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.util.Base64;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.login.base.AbstractMkeyLoginPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Observable;
import rx.Subscription;

public class FingerprintPresenter extends AbstractMkeyLoginPresenter<FingerprintActivity> {

    @Inject
    public FingerprintPresenter(PushApiClient pushApiClient, IsFrontApi api, JsonApi jsonApi, Store store, GcmClient gcmClient,
            Session session, Config config, SessionController sessionController, IsFrontParams isFrontParams,
            NotificationManagerCompat notificationManagerCompat) {
        super(pushApiClient, api, jsonApi, store, gcmClient, session, config, sessionController, isFrontParams,
                notificationManagerCompat);
    }

    /**
     * Returns CryptographyHelper.getPinBytes as is; the presenter keeps nothing from the call.
     */
    byte[] generateFpData() {
        return CryptographyHelper.getPinBytes();
    }

    /**
     * The server check runs only when a hash is stored and PIN or fingerprint login is enabled;
     * otherwise the chain goes straight to reading the cipher. Example: the hash is present,
     * fingerprint is enabled and validateMkey emits false, so the view gets onAuthDataLoadFailed.
     * If the hash is null, the cipher is read and passed to onAuthDataLoaded.
     */
    public Subscription loadAuthData() {
        return Observable.just(store.getMkeyHash())
                .flatMap(mkeyHash -> {
                    if (mkeyHash != null && (store.isPinAuthEnabled() || store.isFpAuthEnabled())) {
                        return api.validateMkey(mkeyHash)
                                .flatMap(ok -> {
                                    if (!ok) {
                                        // The error ends the chain, so readFpCipher is never
                                        // subscribed to when the server rejects the stored hash.
                                        return Observable.error(new PmException("Отпечаток был сброшен", "INVALID_MKEY"));
                                    } else {
                                        return Observable.just(true);
                                    }
                                });
                    } else {
                        return Observable.just(true);
                    }
                })
                .flatMap(b -> store.readFpCipher())
                .compose(this.withIo())
                .compose(this.toMainThread())
                .subscribe(new PmSub<CipherBundle>() {

                    @Override
                    protected void callOnNext(FingerprintActivity view, CipherBundle cipher) {
                        view.onAuthDataLoaded(cipher);
                    }

                    @Override
                    protected void callOnError(FingerprintActivity view, Throwable e, String userMessage) {
                        // The view gets no message here, whatever the cause: a rejected hash, a
                        // failed request or a failed cipher read.
                        view.onAuthDataLoadFailed();
                    }
                });
    }

    /**
     * Sends the key to the server first and saves the cipher only afterwards. The enabled flag is
     * then set to whatever saveFpCipher emits, and the PIN alert is switched off for the current
     * session login.
     */
    public Subscription enroll(byte[] data, CipherBundle cipher) {
        // Base64.DEFAULT puts line breaks every 76 characters in the encoded string.
        String base64 = Base64.encodeToString(data, Base64.DEFAULT);

        return api.addMobileKey(base64)
                  .flatMap(ok -> store.saveFpCipher(cipher))
                  .doOnNext(ok -> {
                      store.setFpAuthEnabled(ok);
                      store.setShowPinAlert(session.getLogin(), false);

                      // The hash is taken from the raw bytes, not the Base64 text. Locale.ROOT
                      // keeps the upper-casing the same on every device locale, so loadAuthData
                      // later sends an identical value to validateMkey.
                      String mkey = IsFrontApiUtils.sha256(data).toUpperCase(Locale.ROOT);
                      store.setMkeyHash(mkey);
                  })
                  .compose(this.<Boolean>toMainThread())
                  .subscribe(new PmSub<Boolean>() {
                      // Success is reported on completion rather than on each item. getView can
                      // return null once the view has detached, and then the callback is skipped.
                      @Override public void onCompleted() {
                          FingerprintActivity v = getView();
                          if (v != null) {
                              v.onEnrollSuccess();
                          }
                      }
                  });
    }

    public Subscription auth(byte[] data) {
        // The sign method is set to sms on each item that the login emits, before the subscriber
        // sees it.
        return performLogin(data, "touch_id")
                .doOnNext(ok -> session.setPaymentSignMethod("sms"))
                .subscribe(new MkeyLoginSub() {
                    @Override
                    protected void callOnError(FingerprintActivity view, Throwable e, String userMessage) {
                        if (e instanceof PmException) {
                            PmException pme = (PmException) e;
                            // These three codes mean the key can no longer be used. Push and
                            // biometry are reset, the message is shown and the view is told the
                            // user is blocked. The return keeps onAuthFailure from running as
                            // well. Any other error, PmException or not, gets only onAuthFailure.
                            if (pme.is("LOGIN_BLOCKED") || pme.is("INVALID_MKEY") || pme.is("CONTRACT_BLOCKED")) {
                                resetPushAndBiometry();
                                view.onError(userMessage);
                                view.onUserBlocked();
                                return;
                            }
                        }
                        view.onAuthFailure(userMessage);
                    }
                });
    }

    /**
     * Turns fingerprint login off and deletes the stored cipher; the stored key hash is left
     * untouched.
     */
    void purgeData() {
        store.setFpAuthEnabled(false);
        store.purgeFpCipher();
    }

    public boolean isPinAuthEnabled() {
        return store.isPinAuthEnabled();
    }
}
