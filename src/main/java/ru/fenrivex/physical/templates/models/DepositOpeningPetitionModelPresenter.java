/*
 * Requests deposit conditions for a set of offer parameters and hands the returned string to a
 * DepositOpeningPetition. The JSON API comes in through the injected constructor. Each call to
 * getDepositConditions starts its own request and returns the Subscription for it.
 */
package ru.fenrivex.physical.templates.models;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.deposit.http.requests.DepositConditionsRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DepositOpeningPetitionModelPresenter extends Presenter<DepositOpeningPetition> {

    private JsonApi api;

    @Inject
    DepositOpeningPetitionModelPresenter(JsonApi api) {

        this.api = api;

    }

    /**
     * The network call runs on the IO scheduler and its result is observed on the Android main
     * thread, so receivedConditions runs on the main thread. The returned Subscription lets the
     * caller cancel the request.
     */
    Subscription getDepositConditions(String offerId, String amount, String term, String sberBik, Boolean pension) {
        DepositConditionsRequest request = new DepositConditionsRequest(offerId, amount, term, sberBik, pension);

        return api.getDepositConditions(request).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(DepositOpeningPetition target, String value) {
                        target.receivedConditions(value);
                    }
                });
    }
}
