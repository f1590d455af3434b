/*
 * Signs one document with a confirmation code. setDocumentData must be called before either
 * request, because both the pre-sign and the sign requests use type and id. requestCode pre-signs
 * and either forwards the code number to the dialog or, when the signature type is "none", sends a
 * fixed code at once. createSendCodeQuery builds a SignDocumentRequest from the session's sign
 * method and the entered code. It keeps the returned document for the dialog to read.
 */
package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Signature;

import rx.Observable;
import rx.Subscription;

import spike.rx.TransformerDelayResult;

public class DocumentSigningPresenter extends AbstractSigningPresenter<DocumentSigningDialog> {

    /**
     * Signature type returned by pre-sign when no code is needed.
     */
    private static final String SIGNATURE_TYPE_NONE = "none";

    private final IsFrontApi api;
    private final Session session;

    private String type;
    private String id;
    /**
     * Set in the send request's map step and read by the dialog's listener after success.
     */
    private Document signedDocument;

    @Inject
    public DocumentSigningPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager) {
        super(authCodeManager);
        this.api = api;
        this.session = session;
    }

    void setDocumentData(String type, String id) {
        this.type = type;
        this.id = id;
    }

    Document getSignedDocument() {
        return signedDocument;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        SignDocumentRequest request = new SignDocumentRequest();
        request.document = new Document(id, type);
        // The signature is built with null text, and the entered code is then set as its text.
        request.signature = new Signature(session.getSignMethod(), null);
        request.signature.text = code;

        return api.signDocument(request)
                .map(response -> {
                    // Storing the document in map means it is saved before the SendCodeResult
                    // reaches onNext, so getSignedDocument returns it in the listener; any
                    // response that gets here counts as true.
                    signedDocument = response.document;
                    return new SendCodeResult(true, null);
                });
    }

    @Override
    protected Subscription requestCode() {
        return api.preSignDocument(id, type, session.getSignMethod())
                .map(response -> {
                    if (SIGNATURE_TYPE_NONE.equals(response.success.signatureType)) {
                        // Null marks the no-code case that callOnNext checks below.
                        return null;
                    }
                    return response.success.codeNumber;
                })
                .compose(TransformerDelayResult.second())
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(DocumentSigningDialog view, String codeNumber) {
                        if (codeNumber == null) {
                            // no signature required: the document is signed with a placeholder code
                            view.addSubscription(sendCode("123456"));
                        }else {
                            view.onReceiveCode(codeNumber);
                        }
                    }
                });
    }
}
