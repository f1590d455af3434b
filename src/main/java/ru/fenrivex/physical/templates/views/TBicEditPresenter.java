/*
 * Debounces BIC lookups requested by TBicEdit and runs them against the bank-info API. searchBic
 * pushes each code into a PublishSubject. attach subscribes to that subject with a 500 ms debounce
 * and detach unsubscribes, so codes pushed while no view is attached are dropped. Each debounced
 * code starts a request that replaces any request still in flight.
 */
package ru.fenrivex.physical.templates.views;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Bank;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TBicEditPresenter extends Presenter<TBicEdit> {

    private final IsFrontApi api;
    private final Subject<String, String> events = PublishSubject.create();
    private Subscription eventsSub, networkSub;

    @Inject
    public TBicEditPresenter(IsFrontApi api) {
        this.api = api;
    }

    @Override
    public void attach(TBicEdit view) {
        super.attach(view);
        subsribeForEvents();
    }

    @Override
    public void detach() {
        super.detach();
        unsubscribeFromEvents();
    }

    public void searchBic(String bic) {
        events.onNext(bic);
    }

    private void subsribeForEvents() {
        // Unsubscribing first keeps a repeated attach from leaving two debounced subscriptions.
        unsubscribeFromEvents();
        // A code is searched only after 500 ms pass with no newer code. Typing a code and
        // correcting its last digit within that time sends one request, for the corrected code.
        eventsSub = events.debounce(500, TimeUnit.MILLISECONDS).subscribe(this::networkSearch);
    }

    private void unsubscribeFromEvents() {
        if (eventsSub != null && !eventsSub.isUnsubscribed()) eventsSub.unsubscribe();
    }

    private void networkSearch(String bic) {
        // Cancelling the previous request keeps an older, slower answer from overwriting the
        // result for a newer code.
        if (networkSub != null && !networkSub.isUnsubscribed()) networkSub.unsubscribe();

        networkSub = api
                .bankInfo(bic)
                .compose(toMainThread())
                .subscribe(new PmSub<Bank>() {
                    @Override
                    protected void callOnNext(TBicEdit view, Bank info) {
                        // A null Bank is reported to the view as a network error.
                        if (info != null) view.onReceiveResult(info);
                        else view.onError(view.getContext().getString(R.string.bic_edit_error_network));
                    }
                });
    }
}
