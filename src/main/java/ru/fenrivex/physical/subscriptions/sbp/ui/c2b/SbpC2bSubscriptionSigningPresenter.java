/*
 * Presenter for signing a C2B payment with subscription. It passes every constructor dependency to
 * the polling sign base and supplies only the two hooks that base asks for: the poll timeout and
 * the status request.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bTcb2_14Timeout;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractSbpPollingSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs a C2B payment with subscription and polls the QR payment status by the petition id.
 */
public class SbpC2bSubscriptionSigningPresenter extends AbstractSbpPollingSignPresenter<SbpC2bSubscriptionSigningFragment> {

    @Inject
    public SbpC2bSubscriptionSigningPresenter(IsFrontApi api,
                                              JsonApi jsonApi,
                                              IsFrontParams isFrontParams,
                                              Session session,
                                              AuthCodeManager authCodeManager,
                                              Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    /**
     * The same C2B status timeout as a plain QR payment; the QR form has loaded it already.
     */
    @Override
    protected Long getPollTimeout() {
        // Reads the param synchronously through getOrDefault and returns its value at once, rather
        // than waiting on an Observable as getOrLoad does elsewhere.
        return isFrontParams.getOrDefault(IbankSbpC2bTcb2_14Timeout.class).value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft sbpDocumentDraft) {
        // Polls by the draft's paymentId through the QR transfer status endpoint, so the polling
        // never needs an SBP operation id, and the result screen shows none.
        return jsonApi.sbpQrTransferStatusPoll(sbpDocumentDraft.paymentId);
    }
}
