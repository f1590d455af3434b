/*
 * Loads petition info for a bank template payment and passes it to the fragment. It builds a
 * PetitionInfoRequest from the payment id and sends it through jsonApi, inherited from the base
 * presenter. The reply is handled on the main thread, where progress is hidden before the result
 * or error is shown.
 */
package ru.fenrivex.physical.ui.main.history.details.bankTemplate;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BankTemplateHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<BankTemplateHistoryDetailsFragment> {

    @Inject
    public BankTemplateHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }

    /**
     * Package-private, so it is meant to be called by the fragment in this package.
     */
    Subscription getPetitionInfo(Payment payment) {
        final PetitionInfoRequest request = new PetitionInfoRequest();
        // Asks for the "payment_service" item, with the payment's id as the petition id.
        request.itemCode = "payment_service";
        request.petitionId = payment.id;

        return jsonApi.getPetitionInfo(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<BankTemplateHistoryDetailsFragment>.PmSub<PetitionInfoResponse>() {
                    @Override
                    protected void callOnNext(BankTemplateHistoryDetailsFragment view, PetitionInfoResponse result) {
                        view.hideProgress();
                        view.onPetitionInfo(result);
                    }

                    @Override
                    protected void callOnError(BankTemplateHistoryDetailsFragment view, Throwable e, String error) {
                        view.hideProgress();
                        // An empty error text only hides progress and shows no message.
                        if (!error.isEmpty()) {
                            view.onError(error);
                        }
                    }
                });
    }
}
