/*
 * Builds the petition to close a deposit and sends it to the server. loadData joins three sources
 * (the session's accounts, its cards and a localization page) and, once all have emitted, filters
 * the assets into candidate payout targets. It packs those targets, the deposit and two localized
 * warning texts into a CloseDepositPetition builder, which reaches the base presenter's model
 * subscriber on the main thread. createPaymentRequest runs later, reads the inherited model field,
 * saves the petition and wraps the returned petition id in a CloseDepositDocumentDraft.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.util.Pair;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.templates.models.CloseDepositPetition;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;

public class CloseDepositPetitionPresenter extends AbstractDocumentPresenter<CloseDepositPetitionFragment, CloseDepositPetition> {

    /**
     * Serves both the localization lookup in loadData and the petition save in
     * createPaymentRequest.
     */
    private final JsonApi jsonApi;

    @Inject
    public CloseDepositPetitionPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    public Subscription loadData(Deposit deposit) {
        // The request asks for the "closing_deposit" page of the "default" system type; the
        // warning texts read below come from its result.
        LocalizationRequest request = new LocalizationRequest(null);
        request.systemType = "default";
        request.page = "closing_deposit";
        // combineLatest emits nothing until each of the three sources has emitted at least once,
        // then emits again whenever any of them emits, so the model can be rebuilt more than once.
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.localization(request).toObservable(),
                (accounts1, cards1, localization) -> {

                    // The chain keeps assets that are not bonus or broker accounts, are open
                    // cards, allow outgoing money and pass PREDICATE_NO_TERM_DEPOSIT. With a
                    // deposit, the last filter also needs the same currency and branch and a
                    // different account number. Example: for a RUB deposit in branch 1 on account
                    // A, a RUB card in branch 1 stays, while account A itself and any USD account
                    // are dropped. With a null deposit only the earlier filters apply.
                    List<Asset<?>> accounts = AssetUtils.from(accounts1, cards1)
                            .filter(AssetUtils.PREDICATE_NO_BONUS_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_NO_BROKER_ACCOUNTS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(Asset::allowOut)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .filter(asset -> deposit == null || (deposit.currency.equals(asset.currency()) && !deposit.account.equals(asset.accountNumber()) && deposit.branchId.equals(asset.branchId())))
                            .toList();
                    CloseDepositPetition.Builder modelBuilder = new CloseDepositPetition.Builder(getViewContext());


                    // The deposit is optional; without it the builder receives only the assets and
                    // warnings.
                    if (deposit != null) {
                        modelBuilder.setDeposit(deposit);
                    }
                    modelBuilder.setAssets(accounts);
                    // The Pair holds the warning first and the agree-to-terms text second; both
                    // casts assume the localization values are strings.
                    modelBuilder.setWarnings(new Pair<String, String>((String) localization.get("depositWarning"), (String) localization.get("depositAgreeToTerms")));

                    return modelBuilder.build();
                }).compose(toMainThread()).subscribe(this.<CloseDepositPetition.Builder>modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date dateTime, Boolean cashOut) {
        // The saved petition's id becomes the draft id; both selected assets are copied from the
        // model as it stands when the save response arrives.
        return jsonApi.savePetition(model.getPaymentObject()).toObservable().<DocumentDraft>map(response -> {
            CloseDepositDocumentDraft documentDraft = fillDocumentDraft(new CloseDepositDocumentDraft(),
                    response.petitionId, model, dateTime);
            documentDraft.assetDeposit = model.getSelectedAssetDeposit();
            documentDraft.assetAccount = model.getSelectedAssetAccount();
            // Fee display is switched off for this draft.
            documentDraft.isShowFee = false;
            return documentDraft;
        });
    }
}
