/*
 * Looks up payee requisites for a card number on behalf of TransferByCardModel, which attaches
 * itself to this presenter while its view is in a window.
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

public class TransferByCardModelPresenter extends Presenter<TransferByCardModel> {
  private final JsonApi jsonApi;

  @Inject public TransferByCardModelPresenter(JsonApi jsonApi) {
    this.jsonApi = jsonApi;
  }

  /**
   * Sends the PAN as cardPan, runs the call on the io scheduler and delivers on the main thread.
   * There callOnNext passes the response's account to the model's onPayeeRequisites. The model
   * holds the returned Subscription so it can cancel a stale lookup.
   */
  Subscription getPayeeRequisites(String pan) {
    PaymentPayeeRequisitesRequest paymentPayeeRequisitesRequest =
        new PaymentPayeeRequisitesRequest();
    paymentPayeeRequisitesRequest.cardPan = pan;
    return jsonApi.paymentPayeeRequisites(paymentPayeeRequisitesRequest).toObservable()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<PaymentPayeeRequisitesResponse>() {
          @Override protected void callOnNext(TransferByCardModel m,
                                              PaymentPayeeRequisitesResponse response) {
            m.onPayeeRequisites(response.account);
          }
        });
  }
}
