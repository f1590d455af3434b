/*
 * Adds mobile-key login to the shared login presenter. performLogin hashes the key with SHA-256,
 * gets a push token, and creates an IsFront session with the hash, token and device params. It
 * then requests a challenge, signs it with the key and submits the signature; processData turns
 * the response into whether a code step is needed. MkeyLoginSub routes that result to either
 * requesting a code or running loginFinalStep. Failures cancel the login, and blocked-login or
 * blocked-contract errors also reset the PIN, fingerprint and push settings.
 */
package ru.fenrivex.physical.ui.login.base;

import androidx.core.app.NotificationManagerCompat;

import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

/**
 * Both constructor and performLogin are protected, so subclasses drive the mobile-key flow and
 * subscribe to the result, for instance with MkeyLoginSub.
 */
abstract public class AbstractMkeyLoginPresenter<T extends LoginMkeyInterface> extends AbstractLoginPresenter<T> {


    protected AbstractMkeyLoginPresenter(PushApiClient pushApiClient, IsFrontApi api, JsonApi jsonApi, Store store, GcmClient gcmClient, Session session, Config config, SessionController sessionController, IsFrontParams isFrontParams, NotificationManagerCompat notificationManager) {
        super(pushApiClient, api, jsonApi, store, gcmClient, session, config, sessionController, isFrontParams, notificationManager);
    }

    protected Observable<Boolean> performLogin(final byte[] key, final String signMethod) {

        // Locale.ROOT keeps the upper-casing independent of the device language. This hash is what
        // gets sent and saved; the raw key itself is only passed to the signing step.
        final String mkeyHash = IsFrontApiUtils.sha256(key).toUpperCase(Locale.ROOT);

        return getToken()
                .map(token -> {
                    CreateIsFrontSessionRequest request = new CreateIsFrontSessionRequest.Builder()
                            .setLogin(store.getLastUserName())
                            .setAppId(config.getAppId())
                            .setInstallId(store.getInstallId())
                            .setMkeyHash(mkeyHash)
                            .setToken(token)
                            .setSignMethod(signMethod)
                            .setApplicationId(config.getPushAppId())
                            .setDeviceParams(getDeviceParams())
                            .build();
                    // The key travels with the request so the later signing step can reach it.
                    return new LoginData(request, key);
                })
                .flatMap(loginData -> api.createIsFrontSession(loginData.request)
                        .flatMap(response -> {
                            // The session id is set on the JSON API, and the hash saved, only
                            // after session creation has succeeded and before the challenge
                            // request.
                            App.core().getJsonApi().setSessionId(response.sessionId);
                            session.setDeviceInfo(response.deviceInfo);
                            session.setLogin(store.getLastUserName());
                            store.setMkeyHash(mkeyHash);
                            return api.preIsfrontLogin(signMethod, mkeyHash);
                        })
                        .flatMap(challengeResponse -> {
                            // Signs the server's challenge with the raw key; the third argument is
                            // passed as null.
                            final String signature = IsFrontApiUtils.generateMobileKeySignature(challengeResponse.success.challenge, loginData.key, null);
                            final IsFrontLoginRequest authRequest = new IsFrontLoginRequest();
                            authRequest.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(signMethod, signature);
                            return api.isFrontLogin(authRequest);
                        }))
                .doOnError(throwable -> {
                    if (throwable instanceof PmException) {
                        final PmException e = (PmException) throwable;
                        if (e.is("LOGIN_BLOCKED") || e.is("CONTRACT_BLOCKED")) {
                            resetPushAndBiometry();
                        }
                    }
                    loginCancel();
                })
                .flatMap(processData())
                .compose(toMainThread());
    }

    /**
     * Demo sessions keep their settings. Otherwise PIN auth, fingerprint auth and local push are
     * turned off, and push registration is flagged to be forced.
     */
    public void resetPushAndBiometry() {
        if (session.isDemoUser()) {
            return;
        }

        store.setPinAuthEnabled(false);
        store.setFpAuthEnabled(false);
        store.setPushServiceEnabled(false);
        store.setForcePushRegistration(true);
        store.setPushDisableDate(null);
        store.setNtfsRegistrationOfferDisabled(false);
        store.resetPinAlert();
    }

    public class MkeyLoginSub extends PmSub<Boolean> {

        protected MkeyLoginSub() {
            super();
        }

        @Override
        protected void callOnNext(T lmi, Boolean started) {
            // true means the server requires an extra code step; false goes straight to the final
            // step, and the view holds that subscription.
            if (started) {
                lmi.onRequestCode();
            } else {
                lmi.addSubscription(loginFinalStep());
            }
        }
    }

    /**
     * Carries the session request and the key together through the Rx chain.
     */
    private static final class LoginData {
        final CreateIsFrontSessionRequest request;
        final byte[] key;

        LoginData(CreateIsFrontSessionRequest request, byte[] key) {
            this.request = request;
            this.key = key;
        }
    }
}
