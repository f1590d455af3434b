/*
 * Handles an internal transfer that also loads the bank's branches and submits through the generic
 * createPayment call rather than the corporate-account one. loadTemplate merges accounts, cards,
 * branches and the default VAT into an InternalTransferModelLegacy for the view.
 * createPaymentRequest copies the checkbox and the optional schedule into the model's payment
 * object, sends it, and maps the reply to a draft that needs a fingerprint signature.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPaymentDefaultNds;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.InternalTransferModelLegacy;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class InternalTransferPresenterLegacy extends AbstractApiXmlDocumentPresenter<InternalTransferFragmentLegacy, InternalTransferModelLegacy> {

    private final IsFrontParams isFrontParams;

    @Inject
    public InternalTransferPresenterLegacy(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // The model is built only after accounts, cards, branches and the VAT parameter have all
        // emitted, and it is rebuilt whenever any of them emits again.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.branches().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankPaymentDefaultNds.class),
                (accounts, cards, branches, defaultVat) -> {
                    // Applies the same six predicates as the other transfer presenters, in a
                    // different order. The result is the assets that pass all of them.
                    List assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                            .toList();

                    InternalTransferModelLegacy.Builder builder = new InternalTransferModelLegacy.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    // The branches list goes to the model as loaded, with no filtering.
                    builder.setBranches(branches);
                    builder.setDefaultVat(defaultVat.value());
                    return builder.build();
                })
                .compose(this.<InternalTransferModelLegacy>toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date scheduleDate,
                                                             final Boolean contoCheckbox) {
        CreatePaymentRequest request = model.getPaymentObject();
        // The checkbox value is stored even when it is null.
        request.payment.contoCheckbox = contoCheckbox;
        // With a date, a scheduleCount of 1 gives a single scheduled run. Without a date, nothing
        // is scheduled.
        if (scheduleDate != null) {
            request.payment.scheduleDate = Format.toServerDate(scheduleDate);
            request.payment.scheduleCount = 1;
        }
        return api.createPayment(request).map(new Func1<CreatePaymentResponse, DocumentDraft>() {

            @Override
            public DocumentDraft call(CreatePaymentResponse response) {
                DocumentDraft draft = createDocumentDraft(response.payment, model, scheduleDate);
                draft.fingerprintSignRequired = true;
                return draft;
            }

        });
    }
}
