/*
 * Holds the login logic shared by presenters whose views implement LoginInterface. Subclasses pass
 * a server login response through processData, which records the password-change and pending flags
 * and picks the current customer. loginFinalStep then activates the session and switches the
 * server's current customer if a different one was picked. It loads params and banners together,
 * checks push registration, and tells the view that login succeeded. Failures call loginCancel,
 * which clears the session and resets currentCustomerId, passwordChangeRequired and
 * customerPending, the atomic state that response processing and the final step share.
 */
package ru.fenrivex.physical.ui.login.base;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.NotificationManagerCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.api.params.IbankCbdcAllowedList;
import ru.fenrivex.physical.api.params.IbankClosingAccountPetitionEnabled;
import ru.fenrivex.physical.api.params.IbankClosingDepositPetitionEnabled;
import ru.fenrivex.physical.api.params.IbankGisgmpQrUinfields;
import ru.fenrivex.physical.api.params.IbankLoginGreetingText;
import ru.fenrivex.physical.api.params.IbankPushRegistrationTimeout;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.fenrivex.physical.utils.Store;
import ru.weldavel.push.PushApiClient;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.DeviceParam;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

import spike.i.I;

import timber.log.Timber;

abstract public class AbstractLoginPresenter<T extends LoginInterface> extends Presenter<T> {

    private static final String DEVICE_TYPE_TABLET = "tablet";
    private static final String DEVICE_TYPE_PHONE = "phone";
    protected final Store store;
    protected final GcmClient gcmClient;
    protected final Config config;
    protected final SessionController sessionController;
    protected final IsFrontApi api;
    protected final IsFrontParams isFrontParams;
    protected final JsonApi jsonApi;
    protected final Session session;
    protected final NotificationManagerCompat notificationManager;
    /**
     * Nonzero only when processCustomers picked a customer other than the server's current one;
     * changeCurrentCustomer reads it and zeroes it.
     */
    protected final AtomicLong currentCustomerId = new AtomicLong();
    /**
     * Protected error action that calls loginCancel for any Throwable it receives.
     */
    protected final Action1<Throwable> abortOnError = new AbortOnError();
    protected final AtomicBoolean passwordChangeRequired = new AtomicBoolean();
    protected final AtomicBoolean customerPending = new AtomicBoolean();
    private final PushApiClient pushApiClient;

    public AbstractLoginPresenter(PushApiClient pushApiClient, IsFrontApi api, JsonApi jsonApi, Store store,
                                  GcmClient gcmClient, Session session, Config config,
                                  SessionController sessionController, IsFrontParams isFrontParams,
                                  NotificationManagerCompat notificationManager) {
        this.pushApiClient = pushApiClient;
        this.api = api;
        this.jsonApi = jsonApi;
        this.store = store;
        this.gcmClient = gcmClient;
        this.session = session;
        this.config = config;
        this.sessionController = sessionController;
        this.isFrontParams = isFrontParams;
        this.notificationManager = notificationManager;
    }

    public Subscription loginFinalStep() {
        // Demo logins do not overwrite the saved user name.
        if (!session.isDemoUser()) {
            store.saveUserName(session.getLogin(), session.isForeignUser());
        }


        // The session is marked active and the controller started before any network step; the
        // error path below stops the controller and cancels the login to undo this.
        session.setActive(true);
        sessionController.start();

        // Steps run in order: customer switch, then params and banners in parallel through
        // combineLatest, whose combined value is discarded, then the push registration check. The
        // view hears of success only after all of these have emitted.
        return changeCurrentCustomer()
                .flatMap(a -> Observable.combineLatest(
                        loadParams(),
                        loadBanners(), (a1, a2) -> null))
                .flatMap(a -> checkActiveRegistration())
                .compose(toMainThread())
                .subscribe(new PmSub<Object>() {

                    @Override
                    protected void callOnNext(T lmi, Object response) {


                        // A list containing "*" enables the wallet for every customer; otherwise
                        // the current customer's bankSystemId must be listed. A null list leaves
                        // the wallet flag unchanged.
                        List<String> customerTypes = isFrontParams.get(IbankCbdcAllowedList.class).value();
                        if (customerTypes != null) {
                            String currentCustomerType = session.getCurrentCustomer().bankSystemId;
                            if (customerTypes.contains("*") || customerTypes.contains(currentCustomerType)) {
                                session.setWalletAvailable(true);
                            }
                        }

                        lmi.onLoginSuccess();
                    }

                    @Override
                    protected void callOnError(T lmi, Throwable throwable, String message) {

                        // The controller is stopped and the session cleared before the base class
                        // reports the error to the view.
                        sessionController.stop();

                        loginCancel();

                        super.callOnError(lmi, throwable, message);
                    }
                });
    }

    /**
     * Always emits false; its real work is setting Store flags that force push re-registration.
     * Demo users skip it entirely.
     */
    private Observable<Boolean> checkActiveRegistration() {

        if (session.isDemoUser()) {
            return Observable.just(false);
        }

        if (!store.isPushServiceEnabled()) {

            final String date = store.getPushDisableDate();
            // No recorded disable date: registration is forced at once, without asking the server.
            if (TextUtils.isEmpty(date)) {
                store.setForcePushRegistration(true);
                store.setNtfsRegistrationOfferDisabled(true);
                return Observable.just(false);
            }

            // A failed device list fetch becomes null, which ends in false with no flag changes.
            return jsonApi.getPushDeviceList()
                    .toObservable()
                    .onErrorReturn(throwable -> null)
                    .flatMap(devicesResp -> {

                        if (devicesResp == null) {
                            return Observable.just(null);
                        }

                        // No registered devices: load the re-registration timeout param, so the
                        // age of the disable date can be compared against it below.
                        if (devicesResp.isEmpty()) {
                            return isFrontParams.getOrLoad(IbankPushRegistrationTimeout.class)
                                    .onErrorReturn(throwable -> null);
                        }

                        // Devices exist although push is off locally: all of them are disabled on
                        // the server and registration is forced. The map returns null, so the date
                        // check below is skipped.
                        return jsonApi.pushDeviceDisableAll()
                                .toObservable()
                                .onErrorReturn(throwable -> null)
                                .map(resp -> {
                                    store.setForcePushRegistration(true);
                                    store.setPushDisableDate(null);
                                    store.setNtfsRegistrationOfferDisabled(true);
                                    return null;
                                });
                    })
                    .map(param -> {

                        if (param == null) {
                            return false;
                        }

                        final Date date1 = Format.parseServerDate(date);
                        final long old = new Date().getTime() - date1.getTime();

                        // Milliseconds become whole days, truncated. A date 3.9 days old gives
                        // diff 3, so a timeout of 3 forces registration and a timeout of 4 does
                        // not.
                        final long diff = old / (1000 * 60 * 60 * 24);

                        if (diff >= param.value()) {
                            store.setForcePushRegistration(true);
                            store.setPushDisableDate(null);
                            store.setNtfsRegistrationOfferDisabled(true);
                        }

                        return false;
                    });
        }

        // Push is enabled: the push service is asked whether this token is still registered, and
        // an unregistered token forces registration. A missing token or any error yields false
        // with no changes.
        return getToken()
                .flatMap(token -> {

                    if (token == null || token.isEmpty()) {
                        return Observable.just(false);
                    }

                    return pushApiClient.isRegistered("RDBPhysicalPush", token, gcmClient.getDeviceType())
                            .toObservable()
                            .map(resp -> {
                                if (!resp.registered) {
                                    store.setForcePushRegistration(true);
                                    store.setPushDisableDate(null);
                                    store.setNtfsRegistrationOfferDisabled(true);
                                }

                                return false;
                            });
                })
                .onErrorReturn(throwable -> false);
    }

    /**
     * Also run by the error action. Clears session data and resets all three atomic fields, so a
     * new attempt starts from a blank state.
     */
    public void loginCancel() {
        session.clearData();
        passwordChangeRequired.set(false);
        customerPending.set(false);
        currentCustomerId.set(0);
    }

    public boolean isPasswordChangeRequired() {
        return passwordChangeRequired.get();
    }

    @VisibleForTesting
    public Observable<?> loadParams() {
        // Each of these five params is fetched through getOrLoad, and the results are gathered
        // into a single list emission. The raw Class type is why the unchecked Observable and
        // Func1 casts follow.
        List<Class> c = Arrays.asList(

                IbankGisgmpQrUinfields.class,
                IbankClosingAccountPetitionEnabled.class,
                IbankClosingDepositPetitionEnabled.class,
                IbankLoginGreetingText.class,
                IbankCbdcAllowedList.class
        );
        Observable observable = Observable.from(c)
                .map(aClass -> aClass);
        return observable
                .flatMap((Func1<Class, Observable>) isFrontParams::getOrLoad)
                .toList();
    }

    private Observable<?> loadBanners() {
        // Large layouts request tablet banners and others request phone banners. A view must be
        // attached, since getView() is dereferenced.
        final String layout = getView().isLargeLayout() ? DEVICE_TYPE_TABLET : DEVICE_TYPE_PHONE;

        final Customer customer = session.getCurrentCustomer();
        // Banner errors are reported and replaced by an empty list, so they never fail the login.
        // Banners the customer already knows are dropped by id before the rest are stored in the
        // session.
        return api.banners(customer.type, true, true, layout, 1)
                .onErrorReturn(e -> {
                    reportError(e);
                    return Collections.emptyList();
                })
                .map(banners -> {
                    final Set<String> known = store.getCustomerKnownBanners(customer.id);
                    return I.of(banners).exclude(known, banner -> banner.id).toList();
                })
                .doOnNext(session::setBanners);
    }


    private Observable<?> changeCurrentCustomer() {
        // getAndSet(0) makes each stored customer switch happen at most once.
        final long customerId = currentCustomerId.getAndSet(0);
        if (customerId == 0) {
            // кастомер, выбранный при входе, уже текущий
            return Observable.just(0);
        }
        return api.setCurrentCustomer(customerId, false);
    }

    /**
     * Uses the stored token if there is one. Otherwise asks GcmClient, falls back to the device id
     * when that request fails, and stores whichever value results so later calls reuse it.
     */
    protected Observable<String> getToken() {

        if (store.getDeviceToken() != null) {
            return Observable.just(store.getDeviceToken());
        }

        return gcmClient.getToken()
                .onErrorReturn(e -> {
                    Timber.e(e);
                    return null;
                })
                .map(s -> {
                    if (s == null) {
                        return store.getDeviceId();
                    }
                    return s;
                })
                .doOnNext(store::setDeviceToken);
    }

    /**
     * Device description sent with session creation: the OS type, the stored device id and a fixed
     * app version string.
     */
    protected List<DeviceParam> getDeviceParams() {
        List<DeviceParam> deviceParams = new ArrayList<>();

        deviceParams.add(new DeviceParam("os_type", "android"));

        deviceParams.add(new DeviceParam("device_id", store.getDeviceId()));

        deviceParams.add(new DeviceParam("po_version", "1.32.0-427"));
        return deviceParams;
    }

    @NonNull
    protected Func1<IsFrontLoginResponse, Observable<Boolean>> processData() {
        return data -> {
            if (data.passwordChange != null) {
                passwordChangeRequired.set(data.passwordChange.required);
            }
            customerPending.set(data.pending);
            return processCustomers(data.customers.list, data.customers.current, data.authRequired);
        };
    }

    protected Observable<Boolean> processCustomers(List<Customer> customers, long currentCustomerId, boolean authRequired) {

        // Foreign users take the server's customer list and current id unfiltered, and never need
        // extra auth at this point.
        if (session.isForeignUser()) {
            session.customers().unsafeSet(customers, currentCustomerId);
            return Observable.just(false);
        }

        final I<Customer> i = filterCustomers(customers);

        // Prefers the filtered customer whose id equals the server's current id, and otherwise
        // falls back to the first filtered one. For example, if current id 7 was filtered out and
        // [3, 9] remain, 3 is chosen.
        final Customer currentCustomer = i
                .maybi()
                .first(customer -> customer.id == currentCustomerId)
                .orReturn(i.first());

        // No acceptable customer remained after filtering, so the login is rejected.
        if (currentCustomer == null) {
            return Observable.error(new LoginRejectedException());
        }

        // A fallback choice is remembered, so loginFinalStep switches the server's current
        // customer to it.
        if (currentCustomer.id != currentCustomerId) {
            this.currentCustomerId.set(currentCustomer.id);
        }

        session.customers().unsafeSet(i.toList(), currentCustomer.id);


        return Observable.just(authRequired);
    }

    private I<Customer> filterCustomers(List<Customer> customers) {
        // A customer is kept when its type occurs as a substring of this comma-joined text, for
        // example "corporate".
        return I.of(customers).filter(customer -> "physical,corporate,solotrader".contains(customer.type));
    }

    private final class AbortOnError implements Action1<Throwable> {

        @Override
        public void call(Throwable throwable) {
            loginCancel();
        }
    }

    public static class LoginRejectedException extends Exception {
        protected LoginRejectedException() {
        }
    }
}
