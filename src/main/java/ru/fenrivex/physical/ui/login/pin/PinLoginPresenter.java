/*
 * Logs in with a PIN. If a key hash is stored and PIN or fingerprint auth is on, the server checks
 * the hash first. The stored cipher is then read and decrypted with the PIN and device id, and the
 * key goes to the base class performLogin. On success the payment sign method is set to "sms".
 * Errors map to view callbacks by code (reset, blocked, or wrong PIN with an attempt count), and
 * any other error goes to the base handler. The fragment reads and clears the Store auth flags
 * through isFpEnabled and disableMkeyAuth.
 */
package ru.fenrivex.physical.ui.login.pin;

import androidx.core.app.NotificationManagerCompat;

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
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.crypto.CipherBundle;
import ru.cytanex.crypto.CryptographyHelper;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class PinLoginPresenter extends AbstractMkeyLoginPresenter<PinLoginFragment> {

    /**
     * Starting from a stored count of 0, wrong PIN one stores 1 and wrong PIN two stores 2, and
     * each shows onPinError. Wrong PIN three computes 3 and resets auth instead of storing it.
     */
    private static final int MAX_PIN_ATTEMPTS = 3;

    @Inject
    public PinLoginPresenter(PushApiClient pmClient, IsFrontApi api,
                             JsonApi pmApi, Session session,
                             Store store, GcmClient gcmClient, Config config,
                             SessionController sessionController, IsFrontParams params,
                             NotificationManagerCompat notificationManager) {
        super(pmClient, api, pmApi, store, gcmClient, session, config, sessionController, params, notificationManager);
    }

    public Subscription login(final String pin) {

        return Observable.just(store.getMkeyHash())
                .flatMap(mkeyHash -> {
                    // The server check is skipped when no hash is stored, or when both PIN and
                    // fingerprint auth are off.
                    if (mkeyHash != null && (store.isPinAuthEnabled() || store.isFpAuthEnabled())) {
                        return api.validateMkey(mkeyHash)
                                .flatMap(validation -> {
                                    if (!validation) {
                                        // A failed server check becomes an INVALID_MKEY error,
                                        // which onError handles as the blocked case.
                                        return Observable.error(new PmException("Пин-код был сброшен", "INVALID_MKEY"));
                                    }
                                    return Observable.just(true);
                                });
                    } else {
                        // No FP/PIN auth - no validation required
                        return Observable.just(true);
                    }
                })
                .flatMap(it -> store.readPinCipher())
                .map(cipher -> decodeKey(pin, cipher))
                .flatMap(mkey -> performLogin(mkey, "mkey"))
                .doOnNext(result -> session.setPaymentSignMethod("sms"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MkeyLoginSub() {
                    @Override
                    public void onError(Throwable t) {
                        PinLoginFragment view = getView();

                        // The chain keeps running after the screen detaches, so the view can be
                        // null here.
                        if (view == null) {
                            // Screen was probably closed - just report the error.
                            reportError(t);
                            return;
                        }

                        if (t instanceof PmException) {
                            PmException e = (PmException) t;
                            if (e.is("LOGON_FAILURE")) {
                                // Authentication failed - disable PIN auth.
                                disableMkeyAuth();
                                view.onPinReset();
                                reportError(t);
                                return;
                            }
                            if (e.is("LOGIN_BLOCKED") || e.is("INVALID_MKEY") || e.is("CONTRACT_BLOCKED")) {
                                // Login or contract blocked, or mobile key invalid - reset push and biometry.
                                resetPushAndBiometry();
                                super.onError(t);
                                view.onUserBlocked();
                                return;
                            }
                            if (e.is("MKEY_ERROR") || e.is("AUTH_DATA_CHANGED")) {
                                // Wrong PIN - limit the number of attempts.
                                int count = store.getPinAttemptsCount() + 1;
                                if (count == MAX_PIN_ATTEMPTS) {
                                    disableMkeyAuth();
                                    view.onPinReset();
                                } else {
                                    store.setPinAttemptsCount(count);
                                    view.onPinError();
                                }
                                reportError(t);
                                return;
                            }
                        }

                        // Any other PmException code, and any other kind of Throwable, goes to the
                        // base handler.
                        super.onError(t);
                    }
                });
    }

    /**
     * Clears both flags together, so isFpEnabled returns false and login skips the server hash
     * check until enrollment sets them again.
     */
    public void disableMkeyAuth() {
        store.setPinAuthEnabled(false);
        store.setFpAuthEnabled(false);
    }

    public boolean isFpEnabled() {
        return store.isFpAuthEnabled();
    }

    private byte[] decodeKey(String pin, CipherBundle cipher) {
        try {
            return CryptographyHelper.decode(pin, store.getDeviceId(), cipher);
        } catch (Exception e) {
            // Decryption failures are rethrown unchecked so that the map stage in login reports
            // them through onError.
            throw new RuntimeException(e);
        }
    }
}
