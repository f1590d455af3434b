/*
 * Presenter for the currency-transfer revocation petition. loadTemplate builds the model from the
 * default values and moves to the main thread. A PmSub callback then receives the attached
 * fragment, stores the model in the inherited field and passes it on. createPaymentRequest later
 * reads that field, saves the petition through JsonApi and turns the returned petition id into a
 * DocumentDraft with needFee cleared.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.CurrencyTransferRevokeModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferWarning;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CurrencyTransferRevokePresenter extends AbstractDocumentPresenter<CurrencyTransferRevokeFragment, CurrencyTransferRevokeModel>
    implements TransferWarning {

    private final JsonApi jsonApi;

    @Inject
    public CurrencyTransferRevokePresenter(Session session, JsonApi jsonApi) {
        super(session);
        this.jsonApi = jsonApi;
    }

    Subscription loadTemplate(final Bundle defaultValues) {
        // fromCallable delays building the model until subscription; the builder is given the view
        // context and the caller's default values.
        return Observable.fromCallable(() -> {
            CurrencyTransferRevokeModel.Builder builder = new CurrencyTransferRevokeModel.Builder(getViewContext());
            builder.putDefaultValues(defaultValues);
            return builder.build();
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new PmSub<CurrencyTransferRevokeModel>() {
            @Override
            protected void callOnNext(CurrencyTransferRevokeFragment fragment, CurrencyTransferRevokeModel builder) {
                // The field must be set before the fragment sees the model, because the fragment's
                // onReceiveModel starts payment creation, which reads model.
                model = builder;
                fragment.onReceiveModel(model);
            }
        });
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date dateTime, Boolean cashOut) {
        return jsonApi.savePetition(model.getPaymentObject()).toObservable().<DocumentDraft>map(response -> {
            // The draft takes the petition id from the save response together with the model and
            // the requested date.
            DocumentDraft paymentResult = createDocumentDraft(response.petitionId, model, dateTime);
            // A revocation petition is saved without a fee step, so needFee is cleared.
            paymentResult.needFee = false;
            return paymentResult;
        });
    }
}
