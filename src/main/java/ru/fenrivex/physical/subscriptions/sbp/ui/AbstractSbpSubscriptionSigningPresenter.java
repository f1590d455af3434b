/*
 * Signs an SBP subscription document by polling the sign endpoint until the server stops asking
 * for a retry. It then passes the resulting document state to the signing fragment, whose
 * onSignComplete(String) sets the draft's final and rejected flags. A draft with a positive amount
 * also triggers a product refresh on the session. Errors from any attempt go to processSignError.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractDocumentSignPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;

import rx.Subscription;

public abstract class AbstractSbpSubscriptionSigningPresenter<T extends AbstractSbpSubscriptionSigningFragment>
        extends AbstractDocumentSignPresenter<T> {

    public AbstractSbpSubscriptionSigningPresenter(
            IsFrontApi api,
            Session session,
            AuthCodeManager authCodeManager,
            Store store
    ) {
        super(api, session, authCodeManager, store);
    }

    @Override
    protected Subscription getSignSubscription(DocumentDraft draft, SignDocumentRequest request) {
        // Each round is one signDocument call followed by a 3-second delay. repeat() resubscribes
        // to the call, takeUntil completes after the first response with retry false, and filter
        // drops the retry responses, so onNext sees only that final one. For example, two retries
        // followed by a final answer means three calls and roughly nine seconds.
        return api.signDocument(request)
                .delay(3, TimeUnit.SECONDS)
                .repeat()
                .takeUntil(r -> !r.retry)
                .filter(r -> !r.retry)
                .compose(toMainThread())
                .subscribe(new PmSub<SignDocumentResponse>() {
                    @Override protected void callOnNext(T view, SignDocumentResponse response) {
                        view.onSignComplete(response.document.state);
                        // A zero or negative amount skips the product refresh.
                        if (draft.amount > 0) {
                            session.updateProducts();
                        }
                    }

                    @Override public void onError(Throwable e) {
                        processSignError(e);
                    }
                });
    }

}
