/*
 * Runs the three network calls behind the QR web-login screen and reports the results to the
 * attached activity. Each method turns a JsonApi call into an Observable and composes it with the
 * base presenter's toMainThread. It subscribes with a PmSub that receives the activity and returns
 * the Subscription so the activity can register it. Every success and error path hides the
 * progress the activity showed before the call, and errors then go on to PmSub's base handling.
 */
package ru.fenrivex.physical.ui.login.qr;

import com.google.gson.internal.LinkedTreeMap;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrCancelResponse;
import ru.cytanex.apijson.ebs.AuthByQR;
import ru.cytanex.apijson.ebs.CancelAuthByQr;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Subscription;

public class WebLoginByQrPresenter extends Presenter<WebLoginByQrActivity> {
    private final JsonApi jsonApi;

    @Inject
    WebLoginByQrPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    public Subscription loadLocalization() {
        return jsonApi.localization(
                new LocalizationRequest("login_by_qr"))
                .toObservable()
                .compose(toMainThread())
                .subscribe(new PmSub<HashMap<String, Object>>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, HashMap<String, Object> localizations) {
                        // The localization response is a loosely typed map. The text is shown only
                        // when its "mobile" entry was parsed by Gson into a LinkedTreeMap that
                        // holds confirmLoginTextAndroid; otherwise the text view keeps its layout
                        // content.
                        Object mobile = localizations.get("mobile");
                        if (mobile instanceof LinkedTreeMap) {
                            LinkedTreeMap localizationsMap = (LinkedTreeMap) mobile;
                            if (localizationsMap.containsKey("confirmLoginTextAndroid")) {
                                activity.onLocalizationLoad((String) localizationsMap.get("confirmLoginTextAndroid"));
                            }
                        }

                        // Hidden outside the checks so the spinner goes away even when no text was
                        // found.
                        activity.hideProgress();
                    }

                    @Override
                    protected void callOnError(WebLoginByQrActivity activity, Throwable error, String errorMessage) {
                        activity.hideProgress();

                        super.callOnError(activity, error, errorMessage);
                    }
                });
    }

    public Subscription performLogin(String uuid) {
        // The uuid comes as read from the intent extra; cancelLogin receives the same value.
        return jsonApi.authByQR(new AuthByQR(uuid))
                .toObservable()
                .compose(toMainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, JsonSuccessResponse r) {
                        activity.hideProgress();
                        // Progress is hidden before the success dialog appears, and that dialog
                        // closes the activity when dismissed.
                        activity.onLoginSuccess();
                    }

                    @Override
                    protected void callOnError(WebLoginByQrActivity activity, Throwable error, String errorMessage) {
                        activity.hideProgress();

                        super.callOnError(activity, error, errorMessage);
                    }
                });
    }

    public Subscription cancelLogin(String uuid) {
        return jsonApi.cancelAuthByQr(new CancelAuthByQr(uuid))
                .toObservable()
                .compose(toMainThread())
                .subscribe(new PmSub<AuthByQrCancelResponse>() {
                    @Override
                    protected void callOnNext(WebLoginByQrActivity activity, AuthByQrCancelResponse r) {
                        activity.hideProgress();
                        // A successful cancel closes the screen; on error the screen stays open,
                        // so the user can try again or confirm instead.
                        activity.finish();
                    }

                    @Override
                    protected void callOnError(WebLoginByQrActivity activity, Throwable error, String errorMessage) {
                        activity.hideProgress();

                        super.callOnError(activity, error, errorMessage);
                    }
                });
    }
}
