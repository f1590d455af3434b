/*
 * Loads the data for the close-account petition form and later saves the filled petition. loadData
 * waits for accounts, cards and the closing_account localization texts, filters accounts and cards
 * into a list of assets, and hands a built CloseAccountPetition to the model subscriber on the
 * main thread. createPaymentRequest sends the model's payment object and turns the returned
 * petition id into a document draft.
 */
package ru.fenrivex.physical.petitions;

import android.util.Pair;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.petitions.templates.models.CloseAccountPetition;
import ru.fenrivex.physical.petitions.ui.CloseAccountPetitionFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;

public class CloseAccountPetitionPresenter extends AbstractDocumentPresenter<CloseAccountPetitionFragment, CloseAccountPetition> {
    private final JsonApi jsonApi;

    @Inject
    public CloseAccountPetitionPresenter(JsonApi jsonApi, Session session) {
        super(session);
        this.jsonApi = jsonApi;
    }

    /**
     * Returns the subscription so the caller can cancel it; account may be null, in which case no
     * asset is excluded by currency or number.
     */
    public Subscription loadData(Account account) {
        LocalizationRequest localizationRequest = new LocalizationRequest(null);
        localizationRequest.systemType = "default";
        localizationRequest.page = "closing_account";
        // combineLatest emits only after all three sources have emitted, and again whenever any of
        // them emits later, rebuilding the model each time.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                jsonApi.localization(localizationRequest).toObservable(),
                (accounts, cards, localizationData) -> {
                    List<Asset<?>> list = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(Asset::allowOut)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .filter(asset -> account == null || (account.currency.equals(asset.currency())
                                    && !account.number.equals(asset.accountNumber())))
                            .toList();
                    CloseAccountPetition.Builder builder = new CloseAccountPetition.Builder(getViewContext());
                    if (account != null) {
                        builder.setAccount(account);
                    }
                    builder.setAssets(list);
                    // Both values are cast to String, so they must be strings or null or the
                    // combiner throws.
                    Object accountWarning = localizationData.get("accountWarning");
                    Object accountAgreeToTerms = localizationData.get("accountAgreeToTerms");
                    builder.setWarnings(new Pair<String, String>((String) accountWarning, (String) accountAgreeToTerms));
                    return builder.build();
                }
        )
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }

    @Override
    protected Observable<DocumentDraft> createPaymentRequest(Date date, Boolean isTemplate) {
        // The draft carries the server's petitionId and has its fee display switched off.
        return jsonApi.savePetition(model.getPaymentObject())
                .map(petitionsSaveResponse -> {
                    DocumentDraft result = createDocumentDraft(petitionsSaveResponse.petitionId, model, date);
                    result.isShowFee = false;
                    return result;
                })
                .toObservable();
    }
}
