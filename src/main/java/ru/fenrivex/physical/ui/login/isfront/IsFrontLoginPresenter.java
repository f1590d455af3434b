/*
 * Runs the sign-in flow for the login screen against the server API. login or demoLogin picks the
 * endpoints and credentials and then creates a server session with a push token and device
 * parameters. preIsFrontLogin then either asks the fragment for a confirmation code or submits
 * isFrontLogin at once with the configured demo SMS code. isFrontLogin's result decides whether to
 * wait for an auth code, show a password-change dialog, or finish through loginFinalStep, which
 * first polls the pending state when customerPending is set. Each step's results are delivered on
 * the main thread through toMainThread, and each success hands the next step's subscription to the
 * fragment with addSubscription. The LOGIN_BLOCKED, AUTH_DATA_CHANGED and CONTRACT_BLOCKED errors
 * reset push and biometry and notify the fragment.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankPaymentFeeCustomCheckKontos;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.login.base.AbstractLoginPresenter;
import ru.fenrivex.physical.ui.login.base.AbstractMkeyLoginPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

public class IsFrontLoginPresenter extends AbstractMkeyLoginPresenter<IsFrontLoginFragment> {
    /**
     * Seconds to wait after a still-pending answer; with the retry limit below, polling lasts
     * roughly 60 × 5 s, about five minutes, plus request time.
     */
    private static final int CHECK_PENDING_DELAY = 5;
    private static final int CHECK_PENDING_RETRY_COUNT = 60;
    /**
     * User id from the session-creation response. loginFinalStep reads it to poll the pending
     * state, and loginCancel clears it.
     */
    private final AtomicReference<String> userId = new AtomicReference<>();

    @Inject
    public IsFrontLoginPresenter(PushApiClient pushApiClient, IsFrontApi api, JsonApi jsonApi, Store store, GcmClient gcmClient, Session session, Config config, SessionController sessionController, IsFrontParams params, NotificationManagerCompat compat) {
        super(pushApiClient, api, jsonApi, store, gcmClient, session, config, sessionController, params, compat);
    }

    /**
     * Regular login. The JSON API's endpoint is the XML endpoint with "api_xml/" removed, so
     * "base/api_xml/" becomes "base/".
     */
    public Subscription login(String login, String password, boolean isForeignUser) {
        session.setDemoUser(false);
        api.setEndpoint(config.getEndpoint());
        jsonApi.setEndpoint(config.getEndpoint().replace("api_xml/", ""));
        return login(login, password, config.getAppId(), false, isForeignUser);
    }

    /**
     * Demo login with the demo endpoint, credentials and app id. Passing isDemoUser true later
     * makes preIsFrontLogin skip code entry.
     */
    public Subscription demoLogin() {
        session.setDemoUser(true);
        api.setEndpoint(config.getDemoEndpoint());
        jsonApi.setEndpoint(config.getDemoEndpoint().replace("api_xml/", ""));
        return login(config.getDemoLogin(), config.getDemoPassword(), config.getDemoAppId(), true, false);
    }

    /**
     * Fingerprint login: performLogin gets the encrypted fingerprint data with the "touch_id"
     * method, and the payment sign method is set to "sms" for each result. On any error
     * onAuthFailure is called, even after onUserBlocked was reported for a blocked account.
     */
    Subscription auth(byte[] fingerprintCipher) {
        return performLogin(fingerprintCipher, "touch_id")
                .doOnNext(r -> session.setPaymentSignMethod("sms"))
                .subscribe(new MkeyLoginSub() {
                    @Override
                    protected void callOnError(IsFrontLoginFragment fragment, Throwable e, String message) {
                        if (e instanceof PmException) {
                            PmException error = (PmException) e;
                            if (error.is("LOGIN_BLOCKED") ||
                                    error.is("AUTH_DATA_CHANGED") ||
                                    error.is("CONTRACT_BLOCKED")) {
                                resetPushAndBiometry();
                                fragment.onUserBlocked();
                            }
                        }

                        fragment.onAuthFailure(message);
                    }
                });
    }

    /**
     * Waits for both the session creation and the loaded IbankPaymentFeeCustomCheckKontos params;
     * the combiner keeps only the response, so the params load only delays the next step until it
     * finishes. The push token is fetched first because the session request needs it.
     */
    private Subscription login(String username, String password, String appId, boolean isDemoUser, boolean isForeignUser) {
        session.setForeignUser(isForeignUser);
        session.setPaymentSignMethod("sms");
        return Observable.combineLatest(
                getToken().flatMap(pushToken -> {
                    CreateIsFrontSessionRequest request = new CreateIsFrontSessionRequest.Builder()
                            .setLogin(username)
                            .setPassword(password)
                            .setAppId(appId)
                            .setToken(pushToken)
                            .setInstallId(store.getInstallId())
                            .setSignMethod(session.getSignMethod())
                            .setApplicationId(config.getPushAppId())
                            .setDeviceParams(getDeviceParams())
                            .build();
                    return api.createIsFrontSession(request);
                }), App.core().getIsFrontParams().getOrLoad(IbankPaymentFeeCustomCheckKontos.class), (resp, params) -> resp
        ).doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(new PmSub<CreateIsFrontSessionResponse>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment fragment, CreateIsFrontSessionResponse resp) {
                        // The session id, login, device info and userId are stored before
                        // preIsFrontLogin is chained, so later steps and the pending poll can use
                        // them.
                        jsonApi.setSessionId(resp.sessionId);
                        session.setLogin(username);
                        session.setDeviceInfo(resp.deviceInfo);
                        userId.set(resp.userId);
                        fragment.addSubscription(preIsFrontLogin(session.getSignMethod(), isDemoUser));
                    }

                    @Override
                    protected void callOnError(IsFrontLoginFragment fragment, Throwable e, String message) {
                        if (e instanceof PmException) {
                            PmException error = (PmException) e;
                            // A wrong username or password returns early, so the fragment only
                            // gets onLoginError and the base error handling is skipped.
                            if (error.is("LOGON_FAILURE")) {
                                fragment.onLoginError(message);
                                return;
                            }

                            // For blocked accounts the fragment is notified, and then the base
                            // error handling still runs.
                            if (error.is("LOGIN_BLOCKED") ||
                                    error.is("AUTH_DATA_CHANGED") ||
                                    error.is("CONTRACT_BLOCKED")) {
                                resetPushAndBiometry();
                                fragment.onUserBlocked();
                            }
                        }
                        super.callOnError(fragment, e, message);
                    }
                });
    }

    /**
     * Requests the confirmation step for the given sign method, again waiting for the params load.
     * It is also called again after INVALID_SIGNATURE to get a new code.
     */
    public Subscription preIsFrontLogin(String signMethod, boolean isDemoUser) {
        session.setPaymentSignMethod("sms");
        return Observable.combineLatest(api.preIsfrontLogin(signMethod),
                App.core().getIsFrontParams().getOrLoad(IbankPaymentFeeCustomCheckKontos.class),
                (resp, params) -> resp)
                .doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment fragment, SuccessResponse response) {
                        String code = response.success.codeNumber;
                        // A non-demo user with a non-empty code number is asked to enter the code.
                        // A demo user, or an empty code, goes straight to isFrontLogin with the
                        // configured demo SMS code.
                        if (!isDemoUser && !TextUtils.isEmpty(code)) {
                            fragment.onCodeRequested(signMethod, code);
                        } else {
                            fragment.addSubscription(isFrontLogin(signMethod, config.getDemoSmsCode()));
                        }
                    }

                    @Override
                    protected void callOnError(IsFrontLoginFragment fragment, Throwable e, String message) {
                        if (e instanceof PmException) {
                            PmException error = (PmException) e;
                            if (error.is("LOGIN_BLOCKED") ||
                                    error.is("AUTH_DATA_CHANGED") ||
                                    error.is("CONTRACT_BLOCKED")) {
                                resetPushAndBiometry();
                                fragment.onUserBlocked();
                            }
                        }
                        super.callOnError(fragment, e, message);
                    }
                });
    }

    /**
     * Sends the signature (method plus code). processData turns the response into a Boolean that
     * is true when login is still waiting on another auth code.
     */
    public Subscription isFrontLogin(String signMethod, String code) {
        IsFrontLoginRequest request = new IsFrontLoginRequest();
        request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(signMethod, code);
        return api.isFrontLogin(request)
                .flatMap(processData())
                .doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment fragment, Boolean pending) {
                        // Order matters: a pending auth code comes first, then a required password
                        // change, and only then the final step.
                        if (pending) {
                            fragment.onAuthCodeRequested();
                            return;
                        }
                        if (isPasswordChangeRequired()) {
                            fragment.showPasswordChangeDialog();
                            return;
                        }

                        fragment.addSubscription(loginFinalStep());
                    }

                    // Overrides onError as a whole rather than callOnError, so error reporting and
                    // the null-view check happen here; with no attached fragment the error is only
                    // reported.
                    @Override
                    public void onError(Throwable e) {
                        reportError(e);
                        IsFrontLoginFragment fragment = IsFrontLoginPresenter.this.getView();
                        if (fragment != null) {
                            String message = Presenter.getErrorMessage(fragment.getContext(), e);
                            if (e instanceof PmException) {
                                PmException error = (PmException) e;
                                // Wrong code: the error is shown and a new code is requested.
                                // isDemoUser is false so the user is prompted again.
                                if (error.is("INVALID_SIGNATURE")) {
                                    fragment.onCodeError(message);
                                    fragment.addSubscription(preIsFrontLogin(signMethod, false));
                                    return;
                                }

                                // After onUserBlocked the code falls through to onLoginError, so a
                                // blocked user gets both callbacks.
                                if (error.is("LOGIN_BLOCKED") ||
                                        error.is("AUTH_DATA_CHANGED") ||
                                        error.is("CONTRACT_BLOCKED")) {
                                    resetPushAndBiometry();
                                    fragment.onUserBlocked();
                                }
                            } else if (e instanceof AbstractLoginPresenter.LoginRejectedException) {
                                fragment.onLoginRejectedError();
                                return;
                            }
                            fragment.onLoginError(message);
                        }
                    }
                });
    }

    // Polls the pending state until it clears or the retry limit is reached
    private Subscription processPending(String userId) {
        // Each retry subscribes to checkPending again, so every attempt is a fresh request to the
        // server.
        return api.checkPending(userId)
                .flatMap(pendingResponse -> {
                    // Still pending: after the delay an error is emitted only to trigger the retry
                    // below.
                    if (pendingResponse.pending) {
                        return Observable.timer(CHECK_PENDING_DELAY, TimeUnit.SECONDS)
                                .flatMap(seconds -> Observable.error(new CheckPendingException()));
                    } else {
                        // Cleared here so that the next loginFinalStep call on this presenter goes
                        // straight to the base step.
                        customerPending.set(false);
                        return Observable.just(true);
                    }
                })
                .retry((times, e) -> e instanceof CheckPendingException && times < CHECK_PENDING_RETRY_COUNT)
                .doOnError(abortOnError)
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(IsFrontLoginFragment fragment, Boolean aBoolean) {
                        // Calls the base final step directly so this does not enter the override's
                        // pending branch again.
                        fragment.addSubscription(IsFrontLoginPresenter.super.loginFinalStep());
                    }
                });
    }

    @Override
    public void loginCancel() {
        super.loginCancel();
        userId.set(null);
    }

    @Override
    public Subscription loginFinalStep() {
        if (customerPending.get()) {
            return processPending(userId.get());
        }
        return super.loginFinalStep();
    }

    boolean isDemoEnabled() {
        // A missing (null) setting counts as demo disabled.
        return config.isDemoEnabled() != null ? config.isDemoEnabled() : false;
    }

    public boolean checkForFp() {
        return store.isFpAuthEnabled();
    }

    /**
     * Returns true when fingerprint login is off, or when the name matches the last stored user.
     * For example, with fingerprint on and last user "user1", "user2" gives false.
     */
    public boolean checkForFp(String user) {
        return !store.isFpAuthEnabled() || user.equals(store.getLastUserName());
    }

    /**
     * Turns the flag off and also removes the stored fingerprint cipher, so auth has nothing left
     * to decrypt.
     */
    public void disableFp() {
        store.setFpAuthEnabled(false);
        store.purgeFpCipher();
    }

    /**
     * Marks a still-pending answer so the retry predicate can tell it apart from real errors.
     */
    private static class CheckPendingException extends Exception {
    }
}
