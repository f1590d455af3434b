/*
 * Presenter for TransferByPhoneModel that fetches payee requisites through JsonApi and hands the
 * returned account back to the attached model.
 */
package ru.fenrivex.physical.templates.models;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.payment.http.request.PaymentPayeeRequisitesRequest;
import ru.cytanex.apijson.payment.http.responses.PaymentPayeeRequisitesResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferByPhoneModelPresenter extends Presenter<TransferByPhoneModel> {
    private final JsonApi jsonApi;

    @Inject
    public TransferByPhoneModelPresenter(JsonApi jsonApi) {
        this.jsonApi = jsonApi;
    }

    /**
     * The given value, which the model passes as the ten-character phone, goes into cardPan. The
     * call runs on the io scheduler and delivers on the main thread, passing response.account to
     * the model's onPayeeRequisites. The returned subscription lets the model cancel it.
     */
    Subscription getPayeeRequisites(String pan) {
        PaymentPayeeRequisitesRequest request = new PaymentPayeeRequisitesRequest();
        request.cardPan = pan;
        return jsonApi.paymentPayeeRequisites(request)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<PaymentPayeeRequisitesResponse>() {
                    @Override
                    protected void callOnNext(TransferByPhoneModel whataver, PaymentPayeeRequisitesResponse response) {
                        whataver.onPayeeRequisites(response.account);
                    }
                });
    }
}
