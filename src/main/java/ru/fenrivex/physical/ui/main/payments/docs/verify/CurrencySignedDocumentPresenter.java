/*
 * Adds template saving to the signed currency transfer presenter. The shared api and session go to
 * the parent, while a separate JsonApi client sends the template as a petition. The attached
 * fragment is told once the server answers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the signed currency transfer document
 */
public class CurrencySignedDocumentPresenter extends AbstractSignedDocumentPresenter<CurrencySignedDocumentFragment> {

    private final JsonApi jsonApi;

    @Inject
    public CurrencySignedDocumentPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session);
        this.jsonApi = jsonApi;
    }

    @Override
    public Subscription saveTemplate(DocumentDraft documentDraft, String name) {

        PetitionsSaveRequest r = new PetitionsSaveRequest();
        r.itemCode = "currency_template";
        // Example: a paymentId of 42 gives linkedId "currency_transfer_42", and a null paymentId
        // gives "currency_transfer_null".
        r.linkedId = String.format("currency_transfer_%s", documentDraft.paymentId);
        r.fields = new HashMap<>();
        r.fields.put("name", name);

        // The request runs on the io scheduler and its result arrives on the Android main thread,
        // so the callback may touch views. The returned Subscription lets the caller cancel it.
        return jsonApi.savePetition(r)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<CurrencySignedDocumentFragment>.PmSub<PetitionsSaveResponse>() {
                    @Override
                    protected void callOnNext(CurrencySignedDocumentFragment view, PetitionsSaveResponse petitionsSaveResponse) {
                        view.onSavePaymentTemplateCompleted();
                    }
                });
    }

}
