/*
 * Gives AbstractSbpPollingSignPresenter the phone transfer's poll timeout, read from the
 * IbankSbpTpo1630_timeout parameter, and a status request keyed by the draft's sbpOperationId
 * rather than its paymentId. Signing and the poll loop stay in the base.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpTpo1630_timeout;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;

import rx.Observable;

/**
 * Signs an SBP transfer and polls its status by the SBP operation id that the validation step
 * stored on the draft.
 */
public class SbpTransferSignPresenter extends AbstractSbpPollingSignPresenter<SbpTransferSignFragment> {

    /**
     * Arguments pass unchanged to the base, which owns jsonApi and isFrontParams.
     */
    @Inject
    public SbpTransferSignPresenter(IsFrontApi api,
                                    JsonApi jsonApi,
                                    IsFrontParams isFrontParams,
                                    Session session,
                                    AuthCodeManager authCodeManager,
                                    Store store) {
        super(api, jsonApi, isFrontParams, session, authCodeManager, store);
    }

    /**
     * The transfer form loads this parameter before the draft is made, so the cached value (or
     * its 10000 ms default) is read here.
     */
    @Override
    protected Long getPollTimeout() {
        return isFrontParams.getOrDefault(IbankSbpTpo1630_timeout.class).value();
    }

    @Override
    protected Observable<SbpTransferStatusResponse> getStatusPollObservable(SbpDocumentDraft sbpDocumentDraft) {
        // A draft without an sbpOperationId passes null to the status request.
        return jsonApi.sbpTransferStatusPoll(sbpDocumentDraft.sbpOperationId);
    }
}
