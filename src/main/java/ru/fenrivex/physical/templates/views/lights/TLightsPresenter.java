/*
 * Presenter that turns tax-number strings typed in the attached TLightsInnEdit view into a lights
 * report and pushes it back to that view. fireQuestion feeds a subject that is listened to only
 * while a view is attached. The listener keeps strings of 10 or 12 characters, clears the view's
 * error on the main thread and then calls askLights. askLights cancels any earlier request and
 * takes the report from the per-number cache or the API. It pairs the report with the fee, which
 * is fetched once and then reused, and calls turnLights on the main thread.
 */
package ru.fenrivex.physical.templates.views.lights;

import androidx.core.util.Pair;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TLightsPresenter extends Presenter<TLightsInnEdit> {

    /**
     * PublishSubject carries (number, askForDialog) pairs and has no replay, so a pair fired while
     * no view is attached is lost.
     */
    private final Subject<Pair<String, Boolean>, Pair<String, Boolean>> events = PublishSubject.create();
    private final IsFrontApi api;

    private Subscription eventsSub;
    private Subscription networkSub;
    /**
     * Filled from inside the request chain and read in askLights, which can run on different
     * threads, so the map is synchronized; an entry is kept for the life of the presenter.
     */
    private Map<String, GetLightsReportResponse> cache = Collections.synchronizedMap(new HashMap<>());
    /**
     * Stays null until the first fee response arrives; every later report reuses this single
     * value.
     */
    private GetLightsCompanyReportFeeResponse.Fee feeCache = null;

    @Inject
    TLightsPresenter(IsFrontApi api) {
        this.api = api;
    }

    @Override
    public void attach(TLightsInnEdit view) {
        super.attach(view);
        subscribeForEvents();
    }

    @Override
    public void detach() {
        super.detach();
        unsubscribeFromEvents();
    }

    /**
     * For example ("1234567890", true) passes the length filter, but ("123", true) is dropped
     * without any feedback.
     */
    void fireQuestion(String question, boolean askForDialog) {
        events.onNext(new Pair<>(question, askForDialog));
    }

    private void subscribeForEvents() {
        // Without this, a second attach would leave two subscriptions, and each event would call
        // askLights twice.
        unsubscribeFromEvents();

        this.eventsSub = events.filter(
                q -> q != null
                        && q.first != null
                        && (q.first.length() == 10
                        || q.first.length() == 12))
                .compose(toMainThread())
                .map(pair -> { // если ИНН пустой не надо скрывать сообщение об ошибке.
                    // Runs after toMainThread because it touches the view; getView() is null once
                    // the view is detached.
                    if (!pair.first.isEmpty() && getView() != null) {
                        getView().clearError();
                    }
                    return pair;
                })
                .compose(withIo())
                .subscribe(pair -> askLights(pair.first, pair.second));
    }

    private void askLights(String inn, boolean askForDialog) {
        // Only the latest number's answer reaches the view: after a 12-character number follows a
        // 10-character one, the earlier request is cancelled.
        unsubscribeNetworkSub();

        Observable<GetLightsReportResponse> reportResponseObservable;
        if (cache.containsKey(inn)) {
            reportResponseObservable = Observable.just(cache.get(inn));
        } else {
            reportResponseObservable = api.getLightsReport(inn)
                    .subscribeOn(Schedulers.io())
                    .doOnNext(r -> cache.put(inn, r))
                    .compose(toMainThread());
        }

        // combineLatest emits only after both the report and the fee have arrived and forwards
        // just the report; the fee is read from feeCache in callOnNext. An error in either source
        // ends the chain in callOnError.
        this.networkSub = Observable.combineLatest(
                reportResponseObservable,
                feeCache != null
                        ? Observable.just(feeCache)
                        : getReportFee()
                        .subscribeOn(Schedulers.io())
                        .doOnNext(fee -> this.feeCache = fee),
                (response, fee) -> response)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<GetLightsReportResponse>() {
                    @Override
                    protected void callOnNext(TLightsInnEdit innEdit, GetLightsReportResponse response) {
                        if (response != null) {
                            innEdit.turnLights(response, feeCache);
                            // The payee prompt is shown only when the caller asked for it, and
                            // never for a null response.
                            if (askForDialog) {
                                innEdit.mayAskFillPayee(response.payee);
                            }
                        }
                    }

                    // Failures leave the view unchanged and show no message.
                    @Override
                    protected void callOnError(TLightsInnEdit innEdit, Throwable e, String errorMessage) {
                        // do nothing
                    }
                });
    }

    public Observable<GetLightsCompanyReportFeeResponse.Fee> getReportFee() {
        return api.getLightsCompanyReportFee(null);
    }

    /**
     * The check covers the case before the first request and a subscription that is already
     * cancelled.
     */
    private void unsubscribeNetworkSub() {
        if (this.networkSub != null && !this.networkSub.isUnsubscribed()) {
            this.networkSub.unsubscribe();
        }
    }

    private void unsubscribeFromEvents() {
        if (this.eventsSub != null && !this.eventsSub.isUnsubscribed()) {
            this.eventsSub.unsubscribe();
        }
    }
}
