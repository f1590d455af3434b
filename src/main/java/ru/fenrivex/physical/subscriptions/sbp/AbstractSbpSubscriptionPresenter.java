/*
 * Shared presenter for SBP subscription documents that turns the model into a saved petition and
 * then into a draft ready for signing. createPaymentRequest saves the model's payment object and
 * fills an SbpDocumentDraft with the returned petition id, the model and the execution date. It
 * then copies the model's redirect URL, and looks up a redirect timeout only when that URL is set.
 */
package ru.fenrivex.physical.subscriptions.sbp;

import java.util.Date;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.params.IbankSbpC2bRedirectTimeout;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.AbstractSbpSubscriptionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractJsonApiDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

public abstract class AbstractSbpSubscriptionPresenter<T extends AbstractDocumentFragment, M extends AbstractSbpSubscriptionModel>
    extends AbstractJsonApiDocumentPresenter<T, M> {

    protected final IsFrontParams isFrontParams;

    public AbstractSbpSubscriptionPresenter(JsonApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session);

        this.isFrontParams = isFrontParams;
    }

	@Override
	protected Observable<DocumentDraft> createPaymentRequest(Date executeAfter, Boolean isMain) {
		return api.savePetition(model.getPaymentObject())
				.map(it -> {
					SbpDocumentDraft draft = new SbpDocumentDraft();
					fillDocumentDraft(draft, it.petitionId, model, executeAfter);
					draft.redirectUrl = model.getRedirectUrl();
					return draft;
				})
				.flatMapObservable(it -> {
					// Without a redirect URL the draft is emitted at once and no parameter is
					// loaded.
					if (it.redirectUrl == null) {
						return Observable.just(it);
					}
					return isFrontParams.getOrLoad(IbankSbpC2bRedirectTimeout.class)
							.map(timeout -> {
								// A missing parameter falls back to 10000; otherwise its value
								// becomes a long, so 30 stays 30.
								it.redirectTimeout = timeout == null ? 10000L : timeout.value().longValue();
								return it;
							});
				})
			;
	}

    public String getRedirectUrl() {
        return model.getRedirectUrl();
    }

}
