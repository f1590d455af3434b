/*
 * Loads and changes the push settings shown by PushSettingsActivity. loadData combines three
 * sources into one Data object: this device's registration state, the user's device list and the
 * OTP setting. disableDevice and disableAll turn push off at the bank, and only then mark it off
 * locally through onPushSwitchedOff. setOtpPush changes the OTP setting. Every request runs
 * through withIo and toMainThread, and results reach the attached view through PmSub callbacks.
 * Local push state lives in Store: isDeviceRegistered reads the flag and onPushSwitchedOff writes
 * it together with a date.
 */
package ru.fenrivex.physical.ui.main.settings.notifications.settings;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;
import ru.cytanex.apijson.user.dto.OtpPushSetting;
import ru.weldavel.push.PushApiClient;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Push state of this device, the user's registered devices and the OTP-by-push setting; switching
 * push off here records the date, after which login offers registration again (see
 * AbstractLoginPresenter).
 */
public class PushSettingsPresenter extends Presenter<PushSettingsActivity> {

    /**
     * The application id the device was registered under by PushRegistrator.
     */
    private static final String PUSH_APPLICATION_ID = "RDBPhysicalPush";

    private final JsonApi jsonApi;
    private final Store store;
    private final GcmClient gcmClient;
    private final PushApiClient pushApiClient;

    @Inject
    public PushSettingsPresenter(JsonApi jsonApi, Store store, GcmClient gcmClient, PushApiClient pushApiClient) {
        this.jsonApi = jsonApi;
        this.store = store;
        this.gcmClient = gcmClient;
        this.pushApiClient = pushApiClient;
    }

    Subscription loadData() {
        // zip emits once, after each source has given one item. If the device list fails, no Data
        // is built and the error takes PmSub's default path. The OTP source never fails, because
        // its error becomes null. In the combiner, gcmClient.isAvailable() is read at that moment,
        // and a null device list is replaced by an empty list, so the view never receives null
        // devices.
        return Observable.zip(
                isDeviceRegistered(),
                jsonApi.getPushDeviceList().toObservable(),
                // OTP by push is a separate user setting; without it the rest of the screen still
                // works and the switch stays hidden.
                jsonApi.getOtpPushSetting().toObservable().onErrorReturn(e -> {
                    Timber.w(e, "getOtpPushSetting:");
                    // RxJava 1 allows a null item here, so zip passes null on as otp.
                    return null;
                }),
                (registered, devices, otp) -> new Data(registered, gcmClient.isAvailable(),
                        devices != null ? devices : Collections.<PushDevice>emptyList(), otp))
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Data>() {
                    @Override
                    protected void callOnNext(PushSettingsActivity view, Data data) {
                        view.onReceiveData(data);
                    }
                });
    }

    /**
     * Removes this device's token at the bank, so it gets no more pushes.
     */
    Subscription disableDevice() {
        // The token is fetched first because removal at the bank is keyed by it. Local state is
        // cleared in doOnNext, so only after the bank answers successfully and before the view
        // hears of it. An error in either step skips both.
        return gcmClient.getToken()
                .flatMap(token -> jsonApi.pushRemoveToken(token).toObservable())
                .doOnNext(response -> onPushSwitchedOff())
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(PushSettingsActivity view, JsonSuccessResponse response) {
                        view.onPushDisabled();
                    }
                });
    }

    /**
     * Turns push off for every device of the user at the bank. On success it updates local state
     * exactly as disableDevice does and gives the view the same onPushDisabled callback.
     */
    Subscription disableAll() {
        return jsonApi.pushDeviceDisableAll().toObservable()
                .doOnNext(response -> onPushSwitchedOff())
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(PushSettingsActivity view, JsonSuccessResponse response) {
                        view.onPushDisabled();
                    }
                });
    }

    /**
     * The view learns the new value only after the bank accepts it. On failure, onOtpPushError
     * receives !enabled, the value the switch held before the request. For example, a failed
     * request with enabled=true passes false, so the view can put the switch back off.
     */
    Subscription setOtpPush(final boolean enabled) {
        return jsonApi.setOtpPushSetting(enabled).toObservable()
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<JsonSuccessResponse>() {
                    @Override
                    protected void callOnNext(PushSettingsActivity view, JsonSuccessResponse response) {
                        view.onOtpPushChanged(enabled);
                    }

                    @Override
                    protected void callOnError(PushSettingsActivity view, Throwable e, String errorMessage) {
                        view.onOtpPushError(errorMessage, !enabled);
                    }
                });
    }

    /**
     * Push is on here when the device holds a push key and the push server still knows its token.
     * When the server cannot be asked, the device's own flag is shown.
     */
    private Observable<Boolean> isDeviceRegistered() {
        // When the local flag is off, the push server is not asked at all and the answer is false.
        if (!store.isPushServiceEnabled()) {
            return Observable.just(false);
        }
        // A null or empty token has nothing to look up, so the answer is false. Otherwise the push
        // server is asked with the fixed application id, the token and the device type. Its
        // registered field becomes the answer.
        return gcmClient.getToken()
                .flatMap(token -> token == null || token.isEmpty()
                        ? Observable.just(false)
                        : pushApiClient.isRegistered(PUSH_APPLICATION_ID, token, gcmClient.getDeviceType())
                                .toObservable()
                                .map(response -> response.registered))
                .onErrorReturn(e -> {
                    // Errors from getToken and from the server both land here.
                    Timber.w(e, "isRegistered:");
                    // The flag is read again, so the answer is whatever Store holds at the moment
                    // of the error.
                    return store.isPushServiceEnabled();
                });
    }

    /**
     * Shared by both disable paths. Clearing the flag makes later isDeviceRegistered calls answer
     * false without a network call. The current date is stored in the server date format.
     */
    private void onPushSwitchedOff() {
        store.setPushServiceEnabled(false);
        store.setPushDisableDate(Format.toServerDate(new Date()));
    }

    /**
     * Result of loadData, handed to the view in one piece. deviceEnabled is this device's
     * registration state and pushAvailable is what GcmClient.isAvailable() reported. devices is
     * never null.
     */
    static class Data {
        final boolean deviceEnabled;
        final boolean pushAvailable;
        final List<PushDevice> devices;
        /**
         * Null when the bank gave no OTP-by-push setting.
         */
        final OtpPushSetting otp;

        Data(boolean deviceEnabled, boolean pushAvailable, List<PushDevice> devices, OtpPushSetting otp) {
            this.deviceEnabled = deviceEnabled;
            this.pushAvailable = pushAvailable;
            this.devices = devices;
            this.otp = otp;
        }
    }
}
