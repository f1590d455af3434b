/*
 * Runs the splash startup sequence and answers the activity's questions about session state and
 * push availability. When no session is active, init first fetches the remote configuration and
 * points both the XML and JSON API clients at its endpoint. It then runs the first-launch purge
 * and the saved-PIN check together, passes the result through TransformerDelayResult.second(),
 * does the work on I/O, delivers on the main thread and notifies the attached activity. Each step
 * turns its errors into a value, and a final onErrorReturn catches the rest, so onInitCompleted is
 * still reached after failures.
 */
package ru.fenrivex.physical.ui.splash;

import javax.inject.Inject;

import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

import spike.rx.TransformerDelayResult;

import timber.log.Timber;

public class SplashPresenter extends Presenter<SplashActivity> {

    private final IsFrontApi api;
    private final Config config;
    private final Store store;
    private final Session session;
    private final JsonApi jsonApi;
    private final GcmClient gcmClient;

    @Inject
    SplashPresenter(IsFrontApi api, Config config, Store store, Session session, JsonApi jsonApi, GcmClient gcmClient) {
        this.config = config;
        this.store = store;
        this.session = session;
        this.api = api;
        this.jsonApi = jsonApi;
        this.gcmClient = gcmClient;
    }

    public Subscription init(boolean clearOnFirstLaunch) {
        Observable<Boolean> op = session.isActive()
                ? Observable.just(true)
                : loadConfig().doOnNext(ignored -> {
                    api.setEndpoint(config.getEndpoint());
                    // The JSON client uses the same endpoint with the "api_xml/" segment removed,
                    // e.g. a path ending "v1/api_xml/" becomes "v1/".
                    jsonApi.setEndpoint(config.getEndpoint().replace("api_xml/", ""));
                });
        // Each source of combineLatest emits one value, so it yields a single false. The
        // subscriber ignores the value, and any error that reaches onErrorReturn becomes true, so
        // the activity is notified either way. autoConnect starts the shared chain on the first
        // subscribe.
        return op.flatMap(ignored -> Observable.combineLatest(
                clearAppDataOnFirstLaunch(clearOnFirstLaunch),
                checkActivePin(),
                (clearOk, pinOk) -> false
        ))
        .compose(TransformerDelayResult.second())
        .compose(withIo())
        .compose(toMainThread())
        .onErrorReturn(error -> true)
        .publish()
        .autoConnect()
        .subscribe(new PmSub<Boolean>() {
            @Override
            protected void callOnNext(SplashActivity activity, Boolean ok) {
                activity.onInitCompleted();
            }
        });
    }

    /**
     * Сброс настроек и пинкода после первого запуска (переустановка программы)
     */
    private Observable<Boolean> clearAppDataOnFirstLaunch(boolean clearOnFirstLaunch) {
        // Purges only when asked to and only when the stored version code is -1. It then stores
        // 2060, so the next check no longer sees -1 and skips the purge.
        return Observable.just(clearOnFirstLaunch)
                .doOnNext(clear -> {
                    if (!clear) {
                        return;
                    }
                    int version = store.getVersionCode();
                    if (version == -1) {
                        store.purgeAll();
                        store.setVersionCode(2060);
                    }
                })
                .onErrorReturn(error -> {
                    Timber.e(error, "clearAppDataOnFirstLaunch:");
                    return false;
                });
    }

    boolean isPushServiceEnabled() {
        return store.isPushServiceEnabled();
    }

    boolean isSessionActive() {
        return session.isActive();
    }

    private Observable<Boolean> loadConfig() {
        return config.fetch()
                .onErrorReturn(error -> {
                    Timber.e(error, "loadConfig:");
                    return false;
                });
    }

    private Observable<Boolean> checkActivePin() {
        //Проверяем актуальность последней сохраненной сессии если есть.
        //Если данные авторизации изменились, отключаем доступ к PIN и отпечатку и уведомления
        return Observable.just(store.getMkeyHash())
                .flatMap(mkeyHash -> {
                    // With no saved hash, or with neither PIN nor fingerprint login enabled, there
                    // is nothing to check, so true is emitted without a server call.
                    if (mkeyHash == null || (!store.isPinAuthEnabled() && !store.isFpAuthEnabled())) {
                        return Observable.just(true);
                    }
                    return api.validateMkey(mkeyHash);
                })
                .onErrorReturn(error -> {
                    // Only an AUTH_DATA_CHANGED error resets state and yields false; any other
                    // failure is treated as a pass and yields true.
                    if (!((ApiException) error).is("AUTH_DATA_CHANGED")) {
                        return true;
                    }
                    store.setPinAuthEnabled(false);
                    store.setFpAuthEnabled(false);
                    store.setForcePushRegistration(true);
                    store.setPushDisableDate(null);
                    store.setPushServiceEnabled(false);
                    store.setNtfsRegistrationOfferDisabled(false);
                    store.resetPinAlert();
                    return false;
                });
    }

    boolean isPushAvailable() {
        return gcmClient.isAvailable();
    }

}
