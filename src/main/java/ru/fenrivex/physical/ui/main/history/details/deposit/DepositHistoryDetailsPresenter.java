/*
 * Presenter for deposit-history details that also builds petition-info requests. getPetitionInfo
 * fills a PetitionInfoRequest and returns the JSON API call as an Observable for the fragment to
 * subscribe to.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Observable;

public class DepositHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<DepositHistoryDetailsFragment> {

    @Inject
    public DepositHistoryDetailsPresenter(IsFrontApi api, JsonApi jsonApi, Session session) {
        // The constructor takes jsonApi before session, while the superclass expects session
        // before jsonApi, so the two are swapped here.
        super(api, session, jsonApi);
    }

    Observable<PetitionInfoResponse> getPetitionInfo(String petitionId, String itemCode) {
        PetitionInfoRequest petitionInfoRequest = new PetitionInfoRequest();
        petitionInfoRequest.petitionId = petitionId;
        petitionInfoRequest.itemCode = itemCode;
        // systemType is "default" for every request, whatever the payment.
        petitionInfoRequest.systemType = "default";
        return jsonApi.getPetitionInfo(petitionInfoRequest).toObservable();
    }
}
