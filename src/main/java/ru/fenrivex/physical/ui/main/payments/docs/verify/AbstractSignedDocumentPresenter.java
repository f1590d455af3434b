/*
 * Saves a signed document as a customer template. It waits for the session's customer templates,
 * builds the edit request inside that stream, sends it on the io scheduler and reports back on the
 * main thread. The fragment keeps the returned Subscription and learns of success through
 * onSavePaymentTemplateCompleted.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.SuccessResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter of the result step: saves the signed document as a customer template.
 */
public abstract class AbstractSignedDocumentPresenter<T extends AbstractSignedDocumentFragment> extends Presenter<T> {

    protected final IsFrontApi api;
    protected final Session session;

    public AbstractSignedDocumentPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    /**
     * Saves the draft's template under the name into the customer's default template group, which
     * is known once the templates are loaded.
     */
    public Subscription saveTemplate(DocumentDraft documentDraft, String name) {
        // This is the draft's own template object, so the name, paymentId and groupId set below
        // change the draft as well; it is non-null here because the fragment hides the save button
        // otherwise.
        final EditPaymentTemplateRequest.Template template = documentDraft.editPaymentTemplate;
        return session.customerTemplates().firstOrLoad(false, false)
                .flatMap(customerTemplates -> {
                    EditPaymentTemplateRequest request = new EditPaymentTemplateRequest();
                    request.template = template;
                    request.template.name = name;
                    request.template.paymentId = documentDraft.paymentId;
                    // The default group is known only from the loaded templates, which is why the
                    // request is built inside flatMap.
                    request.template.groupId = customerTemplates.getDefaultTemplateGroupId();
                    return api.editPaymentTemplate(request);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<SuccessResponse>() {
                    @Override
                    protected void callOnNext(T view, SuccessResponse result) {
                        // The template list reloads so the new template shows in the recents.
                        session.customerTemplates().requestUpdate(true);
                        view.onSavePaymentTemplateCompleted();
                    }
                });
    }
}
