/*
 * Drives the external transfer form. It loads the payer's accounts and cards and several bank
 * parameters, and merges them into one ExternalTransferModel for the fragment. Later it turns the
 * filled model into a create-payment call, and the reply becomes a DocumentDraft flagged for
 * fingerprint signing. A separate optional call fetches a warning text for the view. loadTemplate
 * must have delivered the model before createPaymentRequest runs, because the request is read from
 * that model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankApiFocusSvetoforEnabled;
import ru.fenrivex.physical.api.params.IbankPaymentDefaultNds;
import ru.fenrivex.physical.api.params.IbankPaymentInnValidateDisableAccountKonto;
import ru.fenrivex.physical.api.params.IbankPaymentRestrictedBicsPhysicalBics;
import ru.fenrivex.physical.api.params.IbankPaymentRestrictedBicsPhysicalError;
import ru.fenrivex.physical.api.params.IbankPhysycalAccountPrefixes2;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.ExternalTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractContoableDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class ExternalTransferPresenter extends AbstractContoableDocumentPresenter<ExternalTransferFragment, ExternalTransferModel>
        implements TransferWarning {

    @Inject
    public ExternalTransferPresenter(IsFrontApi api, Session session,
                                     IsFrontParams isFrontParams, JsonApi jsonApi) {
        // The constructor takes isFrontParams before jsonApi, but the superclass takes them in the
        // reverse order, so keep both orders in step when changing either signature.
        super(api, session, jsonApi, isFrontParams);
    }

    /**
     * Requests the warning with the fixed "corporate" argument and shows it on the main thread.
     * The returned Subscription lets the caller cancel the request.
     */
    public Subscription getTransferWarning() {
        return getTransferWarning(jsonApi, "corporate")
                .compose(this.<String>toMainThread())
                .subscribe(s -> {
                    ExternalTransferFragment fragment = getView();
                    // The view may have detached while the request was in flight, so a null
                    // fragment simply drops the text.
                    if (fragment != null) {
                        fragment.showTransferWarning(s);
                    }
                }, throwable -> {
                    // the warning is optional; without it the transfer screen stays usable
                });
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // Corporate sessions have no cards to offer as payment sources
        Observable<List<Card>> cardsObservable = session.isCorporate()
                ? Observable.just(null)
                : session.cards().firstOrLoad(false, false);
        // combineLatest emits only after all nine sources have emitted at least once, then again
        // whenever any of them emits. The model may therefore be rebuilt and delivered to
        // modelSubscriber more than once.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                cardsObservable,
                isFrontParams.getOrLoad(IbankPaymentDefaultNds.class),
                isFrontParams.getOrLoad(IbankPaymentRestrictedBicsPhysicalBics.class),
                isFrontParams.getOrLoad(IbankPaymentRestrictedBicsPhysicalError.class),
                isFrontParams.getOrLoad(IbankApiFocusSvetoforEnabled.class),
                isFrontParams.getOrLoad(IbankPhysycalAccountPrefixes2.class),
                isFrontParams.getOrLoad(IbankPaymentInnValidateDisableAccountKonto.class),
                loadRequiredContoInfo(),
                (accounts, cards, defaultVat, restrictedBics, restrictedError, svetofor, prefixes2, innDisabledAccountKonto, contoInfo) -> {
                    // The chained filters keep only assets that pass all six predicates. An empty
                    // result still builds a model, just with no source assets.
                    List assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                            .toList();
                    ExternalTransferModel.Builder builder = new ExternalTransferModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    // Each parameter wrapper is unwrapped with value(), so the builder receives
                    // plain setting values.
                    builder.setRestrictedError(restrictedError.value());
                    builder.setRestrictedBics(restrictedBics.value());
                    builder.setDefaultVat(defaultVat.value());
                    builder.setLightsEnabled(svetofor.value());
                    builder.setPrefixes2(prefixes2.value());
                    builder.setInnDisabledConto(innDisabledAccountKonto.value());
                    return builder.build();
                })
                .compose(this.<ExternalTransferModel>toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date scheduleDate, final Boolean contoCheckbox) {
        CreatePaymentRequest request = model.getPaymentObject();
        // Copied as given, so a null checkbox value reaches the request as null.
        request.payment.contoCheckbox = contoCheckbox;
        // With no date the payment is left unscheduled. With a date it is scheduled to run once,
        // on the date formatted by Format.toServerDate.
        if (scheduleDate != null) {
            request.payment.scheduleDate = Format.toServerDate(scheduleDate);
            request.payment.scheduleCount = 1;
        }
        // Nothing is sent until the returned Observable is subscribed. The map runs on the server
        // reply and uses the captured scheduleDate for the draft.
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
