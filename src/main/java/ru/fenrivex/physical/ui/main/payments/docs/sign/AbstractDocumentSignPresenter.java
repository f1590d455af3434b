/*
 * Drives the two-step signing of a document: a pre-sign request fetches a challenge or a
 * confirmation code together with fee lines, and then a sign request sends the signature and
 * reports the outcome to the fragment. preSignDocument and signFp choose between a fingerprint
 * path (touch_id) and an SMS path that uses the session sign method. The fingerprint path switches
 * to SMS when the server answers auth_required. The flags fingerprintSigned and noSignRequired,
 * the challenge and feeCache are state shared across these calls, so pre-sign must run before sign
 * for the same draft. Fee lists from the API are completed with default name, amount and currency
 * items, and sign errors are mapped to fatal, dialog or generic messages.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.text.TextUtils;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.SessionController;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Signature;
import ru.cytanex.api.model.TemplateControl;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public abstract class AbstractDocumentSignPresenter<T extends AbstractDocumentSignFragment> extends Presenter<T> {

    protected final AuthCodeManager authCodeManager;
    protected final Store store;
    protected final IsFrontApi api;
    protected final Session session;
    /**
     * Set once a fingerprint signature has been sent; after that signFp returns false, so later
     * pre-sign and sign calls take the SMS path. It is volatile, so a write made in an Rx callback
     * is visible to whichever thread reads it next.
     */
    private volatile boolean fingerprintSigned = false;
    /**
     * Set when the fingerprint pre-sign response carries no challenge; signDocument then routes to
     * signDocumentFp without device bytes, and signDocumentFp clears it again if the server still
     * asks for authorization.
     */
    private volatile boolean noSignRequired = false;
    /**
     * Challenge from the last fingerprint pre-sign; signDocumentFp needs it to build the mobile
     * key signature.
     */
    private volatile String challenge;


    /**
     * Fee lines from an earlier pre-sign, reused when a caller passes setResultImmediately so the
     * fee request is not repeated; for non-payment SMS documents it is replaced by the draft's own
     * fee.
     */
    protected List<TemplateControl> feeCache;

    /**
     * Defaults used by getFeeObs to complete fee lines: the text of the name item, the zero value
     * of the amount item and the code of the currency item.
     */
    private final String feeTitle = "Комиссия";
    private final String feeZero = "0,0";
    private final String feeCurrency = "RUB";

    public AbstractDocumentSignPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager, Store store) {
        this.api = api;
        this.authCodeManager = authCodeManager;
        this.session = session;
        this.store = store;
    }

    /**
     * Подписка на коды подтверждения
     *
     * @return subscription
     */
    public Subscription subscribeForCodes() {
        // Codes are fetched on the io scheduler and handed to the view on the main thread; the
        // error callback is empty, so a failure in this stream shows nothing.
        return authCodeManager.getLatest().compose(withIo()).compose(toMainThread()).subscribe(new PmSub<AuthCodeManager.Code>() {
            @Override
            protected void callOnError(T view, Throwable t, String errorTitle) {

            }

            @Override
            protected void callOnNext(T view, AuthCodeManager.Code code) {
                view.onSubstituteCode(code);
            }
        });
    }

    /**
     * Предподпись для метода
     *
     * @param paymentId    id заказываемого документа
     * @param documentDraft заказываемый документ
     * @return subscription
     */
    public Subscription preSignDocument(String paymentId, DocumentDraft documentDraft, boolean setResultImmediately) {
        // Example: with touch_id as the session payment sign method, a draft that requires
        // fingerprint signing and neither flag set, the fingerprint pre-sign runs; once a
        // fingerprint signature has been sent, the same call takes the SMS route.
        return signFp(documentDraft)
                ? preSignDocumentFp(paymentId, documentDraft, setResultImmediately)
                : preSignDocumentSms(paymentId, documentDraft, setResultImmediately);
    }

    /**
     * True only when all four conditions hold; the fragment uses the same test to decide between
     * opening the fingerprint screen and signing with the entered code.
     */
    public boolean signFp(final DocumentDraft documentDraft) {
        return !noSignRequired
                && !fingerprintSigned
                && documentDraft.fingerprintSignRequired
                && "touch_id".equals(session.getPaymentSignMethod());
    }

    /**
     * Подпиь документа для метода
     */
    public Subscription signDocument(String paymentId, DocumentDraft documentDraft, String signature) {
        // When the fingerprint pre-sign found no challenge, signing goes through signDocumentFp
        // with null device bytes; otherwise the entered code is sent as an SMS signature.
        return noSignRequired
                ? signDocumentFp(null, paymentId, documentDraft)
                : signDocumentSms(paymentId, documentDraft, signature);
    }

    public Subscription preSignDocumentFp(String paymentId, DocumentDraft documentDraft, boolean setResultImmediately) {
        final String documentType = documentDraft.document.getDocumentSpec().getDocumentType();

        // setResultImmediately reuses the fees cached by an earlier pre-sign instead of requesting
        // them again.
        Observable<List<TemplateControl>> fee = setResultImmediately
                ? Observable.just(feeCache)
                : getFeeObs(paymentId, documentType);

        // combineLatest emits only after both the pre-sign response and the fee list have produced
        // a value, so the view receives them together.
        Observable<Pair<PreSignDocumentResponse, List<TemplateControl>>> just = Observable.combineLatest(
                api.preSignDocument(paymentId, documentType, "touch_id"),
                fee,
                (response, templateControl) -> new Pair<>(response, templateControl));
        return just.compose(toMainThread()).subscribe(new PmSub<Pair<PreSignDocumentResponse, List<TemplateControl>>>() {
            @Override
            protected void callOnNext(T view, Pair<PreSignDocumentResponse, List<TemplateControl>> preSignDocumentResponseListPair) {
                // A challenge means a device signature is required; no challenge marks the
                // document as needing none, which reroutes signDocument.
                if (preSignDocumentResponseListPair.first.success.challenge != null) {
                    challenge = preSignDocumentResponseListPair.first.success.challenge;
                } else {
                    noSignRequired = true;
                }
                feeCache = preSignDocumentResponseListPair.second;
                // Fees are cached for later retries, and null takes the place of the code number
                // that the SMS path passes.
                view.onPreSignComplete(preSignDocumentResponseListPair.second, null);
            }

            @Override
            protected void callOnError(AbstractDocumentSignFragment view, Throwable t, String errorTitle) {
                view.onPreSignError(errorTitle);
            }
        });
    }

    public Subscription signDocumentFp(final byte[] signature, String paymentId, DocumentDraft documentDraft) {
        // Builds the signature text when subscribed: a fixed literal when no signature is
        // required, otherwise one generated from the stored challenge and the fingerprint bytes.
        return Observable.fromCallable(() -> noSignRequired
                ? "123456"
                : IsFrontApiUtils.generateMobileKeySignature(challenge, signature, null))
                .flatMap(s -> {
                    String documentType = documentDraft.document.getDocumentSpec().getDocumentType();
                    SignDocumentRequest request = new SignDocumentRequest();
                    request.document = new Document(paymentId, documentType);
                    request.signature = new Signature("touch_id", documentType);
                    request.signature.text = s;
                    return api.signDocument(request);
                })
                .map(response -> "auth_required".equals(response.document.state))
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(T view, Boolean authRequired) {
                        // Set before branching, so the SMS pre-sign started below and any later
                        // pay click no longer choose the fingerprint route.
                        fingerprintSigned = true;

                        if (authRequired) {
                            // Cleared so that the next signDocument call goes to signDocumentSms
                            // with the code the user enters.
                            noSignRequired = false;
                            // The new subscription is registered with the view, and fees are
                            // requested again because setResultImmediately is false.
                            view.addSubscription(preSignDocumentSms(paymentId, documentDraft, false));
                        } else {
                            view.onSignComplete();
                        }
                    }
                });
    }

    /**
     * Предподпись для метода СМС
     *
     * @param paymentId    id заказываемого документа
     * @param documentDraft заказываемый документ
     * @return subscription
     */
    public Subscription preSignDocumentSms(String paymentId, DocumentDraft documentDraft, boolean setResultImmediately) {
        final String documentType = documentDraft.document.getDocumentSpec().getDocumentType();
        // Only payment documents get their fee from the server; for every other type the draft's
        // own fee is cached and used.
        if(!"payment".equals(documentType)){
            feeCache = documentDraft.fee;
        }
        // Example: a payment with setResultImmediately false requests fees through getFeeObs; a
        // payment with true, or any non-payment type, emits feeCache as it is.
        Observable<List<TemplateControl>> just = (setResultImmediately || !"payment".equals(documentType))
                ? Observable.just(feeCache)
                : getFeeObs(paymentId, documentType);
        Observable<Pair<PreSignDocumentResponse, List<TemplateControl>>> zip = Observable.combineLatest(
                api.preSignDocument(paymentId, documentType, session.getSignMethod()),
                just,
                (response, templateControl) -> new Pair<>(response, templateControl));
        return zip.compose(toMainThread()).subscribe(new PmSub<Pair<PreSignDocumentResponse, List<TemplateControl>>>() {
            @Override
            protected void callOnNext(T view, Pair<PreSignDocumentResponse, List<TemplateControl>> preSignDocumentResponseListPair) {
                // Unlike the fingerprint path, this changes no flags, and fees fetched here are
                // not written to feeCache.
                view.onPreSignComplete(preSignDocumentResponseListPair.second, preSignDocumentResponseListPair.first.success.codeNumber);
            }

            @Override
            protected void callOnError(AbstractDocumentSignFragment view, Throwable t, String errorTitle) {
                view.onPreSignError(errorTitle);
            }
        });
    }

    protected Observable<List<TemplateControl>> getFeeObs(String paymentId, String documentType) {
        // Completes the server's fee lines in place before they reach the view; items are appended
        // to the existing lists.
        return api.feeInfo(paymentId, documentType).flatMap(templateControls -> {
            if (templateControls != null && templateControls.size() != 0) {
                for (TemplateControl templateControl : templateControls) {
                    // A control with no items gets the full default set of name, zero amount and
                    // currency.
                    if(templateControl.items == null || templateControl.items.size() == 0){
                        templateControl.items = createFeeZeroItems();
                        continue;
                    }
                    final I<TemplateControl.Item> controlItems = I.of(templateControl.items);
                    // A control holding an item whose value is error is left as the server sent
                    // it.
                    if (controlItems.contains(item -> "error".equals(item.value))) {
                        continue;
                    }
                    // Otherwise only the missing parts are appended; for example, items with
                    // values name and amount receive just a currency item.
                    if (!controlItems.contains(item -> "name".equals(item.value))) {
                        templateControl.items.add(createFeeTitleItem());
                    }
                    if (!controlItems.contains(item -> "amount".equals(item.value))) {
                        templateControl.items.add(createZeroAmountItem());
                    }
                    if (!controlItems.contains(item -> "currency".equals(item.value))) {
                        templateControl.items.add(createCurrencyItem());
                    }
                }
            } else {
                // An absent or empty response becomes a single control showing a zero fee in the
                // default currency.
                templateControls = new ArrayList<>();
                TemplateControl control = new TemplateControl();
                control.items = createFeeZeroItems();
                templateControls.add(control);
            }
            return Observable.just(templateControls);
        });
    }

    protected List<TemplateControl.Item> createFeeZeroItems() {
        final List<TemplateControl.Item> feeItems = new ArrayList<>();
        feeItems.add(createFeeTitleItem());
        feeItems.add(createZeroAmountItem());
        feeItems.add(createCurrencyItem());
        return feeItems;
    }

    private TemplateControl.Item createCurrencyItem() {
        return new TemplateControl.Item("currency", feeCurrency);
    }

    protected TemplateControl.Item createFeeTitleItem() {
        return new TemplateControl.Item("name", feeTitle);
    }

    private TemplateControl.Item createZeroAmountItem() {
        return new TemplateControl.Item("amount", feeZero);
    }

    public Subscription signDocumentSms(String paymentId, DocumentDraft documentDraft, String signature) {
        String documentType = documentDraft.document.getDocumentSpec().getDocumentType();
        SignDocumentRequest request = new SignDocumentRequest();
        request.document = new Document(paymentId, documentType);
        request.signature = new Signature(session.getSignMethod(), documentType);
        // An empty code leaves the signature text unset instead of sending an empty string.
        if (!TextUtils.isEmpty(signature)) {
            request.signature.text = signature;
        }
        // Subclasses override getSignSubscription to change how the request is sent and what
        // follows it.
        return getSignSubscription(documentDraft, request);
    }

    protected Subscription getSignSubscription(final DocumentDraft documentDraft, SignDocumentRequest request) {
        return api.signDocument(request).compose(toMainThread())
                .subscribe(new PmSub<SignDocumentResponse>() {
                    @Override
                    protected void callOnNext(T view, SignDocumentResponse signDocumentResponse) {
                        // The server's state and state info are copied into the draft before the
                        // view is told that signing has finished.
                        documentDraft.state = signDocumentResponse.document.state;
                        documentDraft.stateInfo = signDocumentResponse.document.stateInfo;
                        view.onSignComplete();
                        // Products are refreshed only for a positive amount, after the view has
                        // been notified.
                        if (documentDraft.amount > 0) {
                            session.updateProducts();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        processSignError(t);
                    }
                });
    }

    protected void processSignError(Throwable t) {
        // The error is reported first, even when no view is attached to show it.
        reportError(t);
        final AbstractDocumentSignFragment view = getView();
        if (view != null) {
            // A fatal error stops the session controller if it is running, and nothing is shown on
            // this screen.
            if (isErrorFatal(t)) {
                final SessionController controller = App.core().getSessionController();
                if (controller.isRunning()) controller.stop();
            } else {
                if (t instanceof ApiException) {
                    final List<IsFrontApiError> errors = ((ApiException) t).getErrors();
                    // Only the code of the first server error is inspected.
                    if (!errors.isEmpty()) {
                        switch (errors.get(0).code) {
                            case "KEY_INFO_NOT_FOUND":
                            // A missing key or signature ends signing with the generic code error
                            // text.
                            case "SIGNATURE_NOT_FOUND": {
                                view.onSignFatalError(view.getContext().getString(R.string.payments_error_code));
                                return;
                            }
                            // An invalid signature shows the server's text when it has one,
                            // otherwise the generic code error text.
                            case "INVALID_SIGNATURE": {
                                final String text = errors.get(0).text;
                                view.onSignFatalError(TextUtils.isEmpty(text)
                                        ? view.getContext().getString(R.string.payments_error_code)
                                        : text
                                );
                                return;
                            }
                        }
                    }
                }
                // Any other error, including other API codes, is shown as a regular sign error.
                view.onSignError(getErrorMessage(view.getContext(), t));
            }
        }
    }
}
