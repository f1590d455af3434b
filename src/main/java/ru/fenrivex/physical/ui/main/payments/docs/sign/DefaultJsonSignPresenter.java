/*
 * Signing here is a two-call sequence that shares one field. preSignDocumentSms stores the context
 * id from the pre-sign answer. signDocumentSms sends that context id with the code, polls while
 * the server asks for a retry, then reads the petition state into the draft. A sign call made
 * before any pre-sign sends a null context. Both results reach the fragment on the main thread
 * through PmSub.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.sign.http.requests.PreSignRequest;
import ru.cytanex.apijson.sign.http.requests.SignRequest;
import ru.cytanex.apijson.sign.http.response.PreSignResponse;
import ru.cytanex.apijson.sign.http.response.SignResponse;

import rx.Observable;
import rx.Subscription;

import timber.log.Timber;

/**
 * Signs a JSON petition: bulk pre-sign of the petition by its id and item code (the code number and
 * fee come back with a context id), bulk sign with the one-time code, and then the petition's
 * state for the result step. Fingerprint signing stays with the base presenter.
 */
public class DefaultJsonSignPresenter extends AbstractDocumentSignPresenter<DefaultJsonDocumentSignFragment> {

    /** Status polls while the server asks to retry, one a second. */
    private static final int MAX_STATE_POLLS = 30;

    /**
     * Every request in this class goes through jsonApi; the inherited api is not used here.
     */
    protected final JsonApi jsonApi;

    /** Context of the last pre-sign; the sign request refers to it. */
    private volatile String contextId;

    @Inject
    public DefaultJsonSignPresenter(IsFrontApi api, JsonApi jsonApi, Session session, AuthCodeManager authCodeManager, Store store) {
        super(api, session, authCodeManager, store);
        this.jsonApi = jsonApi;
    }

    @Override
    public Subscription preSignDocumentSms(String paymentId, DocumentDraft documentDraft, boolean setResultImmediately) {
        // The document type also serves as the petition's item code, both here and in
        // readPetitionState.
        final String documentType = documentDraft.document.getDocumentSpec().getDocumentType();
        return jsonApi.preSign(new PreSignRequest(paymentId, documentType))
                .toObservable()
                .map(response -> {
                    // Set before the fee is chosen. A failed pre-sign leaves the previous
                    // contextId in place.
                    contextId = response.contextId;
                    // A retry keeps the fee already shown; the first pre-sign takes the server fee,
                    // or the fee the petition was saved with when the server names none.
                    if (!setResultImmediately || feeCache == null) {
                        // Example: a first pre-sign answering feeAmount 150 with no feeCurrency
                        // builds one control with amount "150" and DEFAULT_FEE_CURRENCY. A retry
                        // with setResultImmediately true then keeps that list, even if the server
                        // sends a new fee.
                        feeCache = response.feeAmount != null ? createFee(response) : documentDraft.fee;
                    }
                    return new Pair<>(response, feeCache);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Pair<PreSignResponse, List<TemplateControl>>>() {
                    @Override
                    protected void callOnNext(DefaultJsonDocumentSignFragment view, Pair<PreSignResponse, List<TemplateControl>> result) {
                        Integer otpNumber = result.first.otpNumber;
                        // A missing code number stays null rather than becoming the text "null".
                        view.onPreSignComplete(result.second, otpNumber == null ? null : String.valueOf(otpNumber));
                    }

                    @Override
                    protected void callOnError(DefaultJsonDocumentSignFragment view, Throwable t, String errorMessage) {
                        view.onPreSignError(errorMessage);
                    }
                });
    }

    @Override
    public Subscription signDocumentSms(String paymentId, DocumentDraft documentDraft, String signature) {
        final String documentType = documentDraft.document.getDocumentSpec().getDocumentType();
        // Read once, so the sign request and every state poll use the same context even if another
        // pre-sign replaces the field in the meantime.
        final String context = contextId;
        return jsonApi.sign(new SignRequest(context, signature))
                .toObservable()
                .flatMap(response -> awaitSigned(context, response, 0))
                .flatMap(response -> {
                    // Signed means success or externalHandling. Example: success false with
                    // externalHandling true still goes on to the state read, while both false
                    // emits false without reading.
                    if (!response.success && !response.externalHandling) {
                        return Observable.just(false);
                    }
                    // Signed: the state shown on the result step is read back from the petition.
                    documentDraft.state = "signed";
                    // The draft read is only a side effect; its result is replaced by true.
                    return readPetitionState(paymentId, documentType, documentDraft).map(ignored -> true);
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(DefaultJsonDocumentSignFragment view, Boolean signed) {
                        if (signed) {
                            view.onSignComplete();
                            // Products are refreshed only when money moves.
                            if (documentDraft.amount > 0) {
                                session.updateProducts();
                            }
                        } else {
                            // Nothing was signed with this code, so a new code is requested.
                            view.onSignFatalError(view.getContext().getString(R.string.payments_error_code));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // onError itself is overridden, so any failure in the chain, including a
                        // failed state poll, goes to processSignError rather than to callOnError.
                        processSignError(t);
                    }
                });
    }

    /**
     * Polls the signing state while the server asks for a retry, up to MAX_STATE_POLLS times.
     */
    private Observable<SignResponse> awaitSigned(String context, SignResponse response, int polls) {
        // Example: if every answer has needRetry set, signingState is called 30 times, about a
        // second apart. The 30th answer is passed on still marked for retry, and the caller then
        // judges it by success and externalHandling.
        if (!response.needRetry || polls >= MAX_STATE_POLLS) {
            return Observable.just(response);
        }
        return Observable.timer(1, TimeUnit.SECONDS)
                .flatMap(tick -> jsonApi.signingState(new SignRequest(context, null)).toObservable())
                .flatMap(next -> awaitSigned(context, next, polls + 1));
    }

    /**
     * Copies the petition's state into the draft; the document is already signed, so a failed read
     * keeps the signed state instead of failing the step.
     */
    private Observable<DocumentDraft> readPetitionState(String paymentId, String itemCode, DocumentDraft documentDraft) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.petitionId = paymentId;
        request.itemCode = itemCode;
        return jsonApi.getPetitionInfo(request)
                .toObservable()
                .map(info -> {
                    // A null state keeps the value set before the read, while stateInfo is always
                    // overwritten, even with null.
                    if (info.state != null) documentDraft.state = info.state;
                    documentDraft.stateInfo = info.stateInfo;
                    return documentDraft;
                })
                .onErrorReturn(e -> {
                    Timber.e(e, "readPetitionState:");
                    return documentDraft;
                });
    }

    private List<TemplateControl> createFee(PreSignResponse response) {
        List<TemplateControl> fee = new ArrayList<>();
        TemplateControl control = new TemplateControl();
        control.items = new ArrayList<>();
        control.items.add(createFeeTitleItem());
        // toPlainString keeps the amount free of exponent notation, so a fee of 1E+2 is written as
        // "100".
        control.items.add(new TemplateControl.Item("amount", response.feeAmount.toPlainString()));
        control.items.add(new TemplateControl.Item("currency",
                response.feeCurrency != null ? response.feeCurrency : DocumentDraft.DEFAULT_FEE_CURRENCY));
        fee.add(control);
        return fee;
    }
}
