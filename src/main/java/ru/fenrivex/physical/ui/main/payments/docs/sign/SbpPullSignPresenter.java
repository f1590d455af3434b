/*
 * Supplies the two pull-specific pieces that AbstractSbpPollingSignPresenter needs after signing.
 * These are the poll timeout, read from the IbankSbpMe2meTbp12 parameter in isFrontParams, and an
 * observable for the me2me status request. Signing itself and the polling loop stay in the base.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpMe2meTbp12;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.requests.SbpPullStatusRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs an SBP me2me pull and polls the me2me status of the signed document.
 */
public class SbpPullSignPresenter extends AbstractSbpPollingSignPresenter<SbpPullSignFragment> {

    /**
     * All six arguments go to the base; jsonApi and isFrontParams are used below through its
     * fields.
     */
    @Inject
    public SbpPullSignPresenter(IsFrontApi api,
                                JsonApi jsonApi,
                                IsFrontParams isFrontParams,
                                Session session,
                                AuthCodeManager authCodeManager,
                                Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    /**
     * Loaded by the pull form; the parameter is in seconds and its value() is already in ms.
     */
    @Override
    protected Long getPollTimeout() {
        return isFrontParams.getOrDefault(IbankSbpMe2meTbp12.class).value();
    }

    /**
     * An own pull has no incoming payment yet, so only the document id is sent; inpaymentId
     * stays null.
     */
    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft sbpDocumentDraft) {
        // Only documentId is set, and it takes the draft's paymentId.
        SbpPullStatusRequest request = new SbpPullStatusRequest();
        request.documentId = sbpDocumentDraft.paymentId;
        return jsonApi.sbpMe2meStatusPoll(request);
    }
}
