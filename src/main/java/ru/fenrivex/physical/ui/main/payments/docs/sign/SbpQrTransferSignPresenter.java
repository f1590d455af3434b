/*
 * Gives AbstractSbpPollingSignPresenter the QR payment's poll timeout, from the
 * IbankSbpC2bTcb2_14Timeout parameter, and the status request, keyed by the draft's paymentId.
 * Signing and the poll loop stay in the base.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs a QR (C2B) payment and polls its status by the payment (petition) id.
 */
public class SbpQrTransferSignPresenter extends AbstractSbpPollingSignPresenter<SbpQrTransferSignFragment> {

    /**
     * The constructor only forwards its arguments to the base.
     */
    @Inject
    public SbpQrTransferSignPresenter(IsFrontApi api,
                                      JsonApi jsonApi,
                                      IsFrontParams isFrontParams,
                                      Session session,
                                      AuthCodeManager authCodeManager,
                                      Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    /**
     * Loaded by the QR form before the draft is made; an unset parameter gives 15000 ms.
     */
    @Override
    protected Long getPollTimeout() {
        return isFrontParams.getOrDefault(IbankSbpC2bTcb2_14Timeout.class).value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft sbpDocumentDraft) {
        // The QR status is requested with the bare paymentId. The phone transfer polls by
        // sbpOperationId instead, and the pull wraps the id in a request object.
        return jsonApi.sbpQrTransferStatusPoll(sbpDocumentDraft.paymentId);
    }
}
