/*
 * Loads everything a tax payment form needs and submits the result as a payment document.
 * loadTemplate waits for accounts, cards, tax statuses, tax reasons, the svetofor flag and the
 * conto data. It then filters the debit assets and builds a BudgetTransferModel, which
 * modelSubscriber receives on the main thread. getTransferWarning runs separately and only adds a
 * warning to the view. createPaymentRequest reads the built model, so it relies on loadTemplate
 * having produced one; it sends the request and turns the reply into a draft that needs
 * fingerprint signing.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.params.IbankApiFocusSvetoforEnabled;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.BudgetTransferModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractContoableDocumentPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;

public class BudgetTransferPresenter extends
        AbstractContoableDocumentPresenter<BudgetTransferFragment, BudgetTransferModel> implements TransferWarning {
    @Inject
    public BudgetTransferPresenter(IsFrontApi isFrontApi,
                                   Session session,
                                   IsFrontParams isFrontParams,
                                   JsonApi jsonApi) {
        // The base constructor takes jsonApi before isFrontParams, the reverse of this
        // constructor's parameter order; because the types differ, a swapped pair would not
        // compile.
        super(isFrontApi, session, jsonApi, isFrontParams);
    }

    /**
     * Asks for the warning under the key "budget". The result reaches the view on the main thread
     * and is dropped if the view has detached in the meantime; errors are ignored.
     */
    public Subscription getTransferWarning() {
        return getTransferWarning(jsonApi, "budget")
                .compose(toMainThread())
                .subscribe(warning -> {
                    BudgetTransferFragment view = getView();
                    if (view != null) {
                        view.showTransferWarning(warning);
                    }
                }, throwable -> {
                    // the warning is optional; without it the transfer screen stays usable
                });
    }

    public Subscription loadTemplate(final Bundle defaultValues) {
        Observable<List<Card>> cardsObservable;
        // Corporate sessions get a single null in place of the card list. combineLatest emits only
        // after every source has emitted once, so without this value it would never emit.
        if (session.isCorporate()) {
            // для корпоративного клиента карты не загружаются
            cardsObservable = Observable.just(null);
        } else {
            cardsObservable = session.cards().firstOrLoad(false, false);
        }

        // загрузка счетов, карт, налоговых справочников, настройки светофора и данных конто
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false),
                                        cardsObservable,
                                        api.availableTaxStatuses(),
                                        api.availableTaxReason(),
                                        isFrontParams.getOrLoad(IbankApiFocusSvetoforEnabled.class),
                                        loadRequiredContoInfo(),
                                        (accounts, cards, statuses, reasons, svetofor, contoInfo) -> {
                                // фильтруем счета списания
                                List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                                        .filter(AssetUtils.PREDICATE_RUB_OUT)
                                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                                        .filter(PREDICATE_NO_TERM_DEPOSIT)
                                        .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                                        .toList();

                                // Runs again whenever any of the six sources emits after the first
                                // full set, so each emission builds a fresh model; the asset
                                // filters above are all required to pass, so their order does not
                                // change the result.
                                BudgetTransferModel.Builder builder = new BudgetTransferModel.Builder(getViewContext());
                                builder.putDefaultValues(defaultValues);
                                builder.setIsFrontApi(api);
                                builder.setAssets(assets);
                                builder.setReasonList(reasons.list);
                                builder.setStatusList(statuses.list);
                                // The svetofor setting loaded through IsFrontParams decides
                                // whether the lights are enabled in the model.
                                builder.setLightsEnabled(svetofor.value());
                                return builder.build();
                            })
                        .compose(toMainThread())
                        .subscribe(modelSubscriber());
    }

    /**
     * создание платежа по данным модели
     */
    @Override
    protected Observable<DocumentDraft> createPaymentRequest(final Date contoDate, final Boolean contoBack) {

        // собираем запрос
        final CreatePaymentRequest request = model.getPaymentObject();
        // contoBack is copied exactly as given, including null.
        request.payment.contoCheckbox = contoBack;
        // The payment is scheduled only when a conto date is given: the date is formatted for the
        // server and the count is set to a single run. Otherwise the schedule fields keep whatever
        // getPaymentObject put there.
        if (contoDate != null) {
            request.payment.scheduleDate = Format.toServerDate(contoDate);
            request.payment.scheduleCount = 1;
        }

        return api.createPayment(request).map(response -> {
            final DocumentDraft draft = createDocumentDraft(response.payment, model, contoDate);
            // Every draft created here is marked as requiring fingerprint signing, whatever the
            // response contains.
            draft.fingerprintSignRequired = true;
            return draft;
        });
    }
}
