/*
 * Builds the internal transfer form and submits it as a payment onto a corporate account.
 * loadTemplate combines accounts, cards and the default VAT parameter into an
 * InternalTransferModel for the view. createPaymentRequest then sends the model's payment object
 * and turns the reply into a DocumentDraft that carries extra payee and purpose fields for review.
 * The superclass constructor takes only the api and session, so this class keeps its own
 * IsFrontParams reference.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankPaymentDefaultNds;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.InternalTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountResponse;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class InternalTransferPresenter extends AbstractApiXmlDocumentPresenter<InternalTransferFragment, InternalTransferModel> {

    /**
     * Read only by loadTemplate, to fetch the default VAT setting.
     */
    private final IsFrontParams isFrontParams;

    @Inject
    public InternalTransferPresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session);
        this.isFrontParams = isFrontParams;
    }

    public Subscription loadTemplate(Bundle defaultValues) {
        // combineLatest waits for all three sources and rebuilds the model whenever any of them
        // emits again, so the view can receive more than one model.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                isFrontParams.getOrLoad(IbankPaymentDefaultNds.class),
                (accounts, cards, defaultVat) -> {
                    // An asset is kept only if it passes all six predicates. An empty list still
                    // produces a model.
                    List assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .toList();

                    InternalTransferModel.Builder builder = new InternalTransferModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues);
                    builder.setIsFrontApi(api);
                    builder.setAssets(assets);
                    builder.setDefaultVat(defaultVat.value());
                    return builder.build();
                })
                .compose(this.<InternalTransferModel>toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date scheduleDate, Boolean contoCheckbox) {
        CreatePaymentOnCorporateAccountRequest request = model.getPaymentObject();
        // A null date leaves the payment unscheduled. Otherwise the payment runs once, on the
        // given date.
        if (scheduleDate != null) {
            request.payment.scheduleDate = Format.toServerDate(scheduleDate);
            request.payment.scheduleCount = 1;
        }
        // The request goes out only when the returned Observable is subscribed, and the map runs
        // on the server reply.
        return api.createPaymentOnCorporateAccount(request)
                .map(new Func1<CreatePaymentOnCorporateAccountResponse, DocumentDraft>() {

                    @Override
                    public DocumentDraft call(CreatePaymentOnCorporateAccountResponse response) {
                        Payment payment = response.payment;
                        // Starts from the common fields built from the payment, then appends the
                        // payee and purpose fields below in the order written. Each field gets a
                        // localized label.
                        DocumentDraft document = createDocumentDraftFromPayment(payment, scheduleDate);
                        DocumentDraft.createField("payee.account")
                                .label(getAppString(R.string.transfer_payee_account))
                                .value(payment.payee.account.number)
                                .addTo(document.fields);
                        DocumentDraft.createField("payee.name")
                                .label(getAppString(R.string.transfer_payee_name))
                                .value(payment.payee.name)
                                .addTo(document.fields);
                        DocumentDraft.createField("payee.inn")
                                .label(getAppString(R.string.transfer_payee_inn))
                                .value(payment.payee.inn)
                                .addTo(document.fields);
                        DocumentDraft.createField("payee.kpp")
                                .label(getAppString(R.string.transfer_payee_kpp))
                                .value(payment.payee.kpp)
                                .addTo(document.fields);
                        // The BIC comes from the payee account's branchBic value.
                        DocumentDraft.createField("payee.account.bank.bic")
                                .label(getAppString(R.string.transfer_payee_bic))
                                .value(payment.payee.account.branchBic)
                                .addTo(document.fields);
                        DocumentDraft.createField("purpose")
                                .label(getAppString(R.string.transfer_purpose))
                                .value(payment.purpose)
                                .addTo(document.fields);
                        // Drafts from this path are flagged for fingerprint signing, like those of
                        // the other transfer presenters here.
                        document.fingerprintSignRequired = true;
                        return document;
                    }

                });
    }
}
