/*
 * Turns purpose-update calls from TVat into API requests and writes the returned purpose back into
 * the view. Calls pass through a PublishSubject debounced by one second, so a burst of changes
 * yields a single request carrying the last values. Each new request cancels the previous network
 * call, so an older reply can't overwrite a newer one.
 */
package ru.fenrivex.physical.templates.views;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.UpdatePurposeNdsRequest;

import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class TVatPresenter extends Presenter<TVat> {
    private final Subject<UpdatePurposeNdsRequest, UpdatePurposeNdsRequest> events = PublishSubject.create();

    private final IsFrontApi api;

    private Subscription networkSub;
    private Subscription eventsSub;

    @Inject
    TVatPresenter(IsFrontApi api) {
        this.api = api;
    }

    @Override
    public void attach(TVat view) {
        super.attach(view);
        // Each attach drops any earlier events subscription before creating a new one.
        subsribeForEvents();
    }

    @Override
    public void detach() {
        super.detach();
    }

    /**
     * Calls at 0, 300 and 800 ms produce one request, with the 800 ms arguments, at about 1800 ms.
     */
    public void updatePurpose(int type, double percent, double amount, String purpose) {
        UpdatePurposeNdsRequest.Builder builder = new UpdatePurposeNdsRequest.Builder();
        builder.setType(type);
        builder.setPercent(percent);
        builder.setAmount(amount);
        builder.setPurpose(purpose);
        UpdatePurposeNdsRequest request = builder.build();
        events.onNext(request);
    }

    private void subsribeForEvents() {
        unsubscribeFromEvents();
        eventsSub = events.debounce(1000L, TimeUnit.MILLISECONDS)
                .compose(this.toMainThread())
                .compose(this.withIo())
                .subscribe(request -> firePurposeRequest(request));
    }

    private void firePurposeRequest(UpdatePurposeNdsRequest request) {
        unsubscribeNetworkSutb();
        networkSub = api.updatePurposeNds(request)
                .map(response -> response.purpose)
                .compose(this.toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(TVat tVat, String purpose) {
                        // PmSub hands over the attached view, which places the purpose in its
                        // target field.
                        tVat.setTargetValue(purpose);
                    }
                });
    }

    private void unsubscribeNetworkSutb() {
        if (networkSub != null && !networkSub.isUnsubscribed()) {
            networkSub.unsubscribe();
        }
    }

    private void unsubscribeFromEvents() {
        if (eventsSub != null && !eventsSub.isUnsubscribed()) {
            eventsSub.unsubscribe();
        }
    }

}
