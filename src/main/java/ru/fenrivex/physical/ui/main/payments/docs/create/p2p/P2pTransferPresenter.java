/*
 * Drives a card-to-card transfer. loadTemplate waits for the user's cards and five server
 * parameters: bank card bins, allowed payer and payee bins, and the minimum and maximum PAN
 * length. It builds a P2pTransferModel from them and the default values and hands it to the base
 * ModelSub on the main thread. createPaymentRequest sends the model's request with preprocess set
 * and turns the reply into a P2pDocumentDraft carrying the card details.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.p2p;

import android.os.Bundle;

import java.util.Date;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankP2pAllowedPayeeCardBins;
import ru.fenrivex.physical.api.params.IbankP2pAllowedPayerCardBins;
import ru.fenrivex.physical.api.params.IbankP2pPanLengthMax;
import ru.fenrivex.physical.api.params.IbankP2pPanLengthMin;
import ru.fenrivex.physical.api.params.IbankPervomayCardBins;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.P2pTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractApiXmlDocumentPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.MakeP2pTransferRequest;
import ru.cytanex.api.http.MakeP2pTransferResponse;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;

public class P2pTransferPresenter extends AbstractApiXmlDocumentPresenter<P2pTransferFragment, P2pTransferModel> {
    private final IsFrontParams isFrontParams;

    @Inject
    public P2pTransferPresenter(IsFrontApi api, IsFrontParams parameters, Session session) {
        super(api, session);
        this.isFrontParams = parameters;
    }

    Subscription loadTemplate(final Bundle defaultValues) {
        // combineLatest emits only after every source has emitted once, then rebuilds the model
        // whenever any source emits again, so the view can receive more than one model. Cards
        // whose account number is empty or matches the term deposit pattern are left out.
        return Observable.combineLatest(
                session.cards().firstOrLoad(false, Boolean.valueOf(false)),
                isFrontParams.getOrLoad(IbankPervomayCardBins.class),
                isFrontParams.getOrLoad(IbankP2pAllowedPayerCardBins.class),
                isFrontParams.getOrLoad(IbankP2pAllowedPayeeCardBins.class),
                isFrontParams.getOrLoad(IbankP2pPanLengthMin.class),
                isFrontParams.getOrLoad(IbankP2pPanLengthMax.class),
                (cards, cbbins, payerCardBins, payeeCardBins, panMin, panMax) -> {
                    final P2pTransferModel.Builder builder = new P2pTransferModel.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    builder.setCards(AssetUtils.fromCards(cards).filter(PREDICATE_NO_TERM_DEPOSIT).toList());
                    builder.setPanLength(panMin.value(), panMax.value());
                    builder.setPayerBins(payerCardBins.value());
                    builder.setPayeeBins(payeeCardBins.value());
                    builder.setBankBins(cbbins.value());
                    builder.putDefaultValues(defaultValues);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date scheduleDate, Boolean finalizeSchedule) {
        // The request object belongs to the model, so setting preprocess changes it there too; the
        // same object is kept in the draft.
        final MakeP2pTransferRequest paymentObject = model.getPaymentObject();
        paymentObject.preprocess = true;
        return api.makeP2pTransfer(paymentObject).map(new Func1<MakeP2pTransferResponse, DocumentDraft>() {
            @Override
            public DocumentDraft call(MakeP2pTransferResponse makeP2pTransferResponse) {
                final P2pDocumentDraft draft = new P2pDocumentDraft();
                // No payment id is passed, so draft.paymentId, and any edit template's id, stay
                // null.
                fillDocumentDraft(draft, null, model, scheduleDate);

                draft.makeP2pRequest = paymentObject;
                final P2pTransferModel.Data modelData = model.getModelData();
                draft.payerCard = modelData.payer;
                // The card arrays are shared with the model data, not copied, so recycle on the
                // draft also overwrites them in the model data.
                draft.payerCardNumber = modelData.payerCardNumber;
                draft.payerCardHolder = modelData.payerCardHolder;
                draft.payerCardExpiry = modelData.payerCardExpiry;
                draft.payerCardCvv = modelData.payerCardCvv;
                draft.payeeCard = modelData.payee;
                draft.payeeCardNumber = modelData.payeeCardNumber;

                return draft;
            }
        });
    }
}
