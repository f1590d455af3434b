/*
 * Builds the card-issue petition model from four sources: accounts, cards, card products and
 * agencies. Submitting the petition is left to AbstractCustomPetitionPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.models.CardIssuePetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Agency;
import ru.cytanex.api.model.CardProduct;

import rx.Observable;
import rx.Subscription;

import spike.i.I;

public class CardIssuePetitionPresenter extends AbstractCustomPetitionPresenter<CardIssuePetitionFragment, CardIssuePetition> {

    @Inject
    public CardIssuePetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    public Subscription loadData() {

        // combineLatest calls the combiner only after each of the four sources has emitted at
        // least once, and again whenever any one of them emits anew, so the model may be rebuilt
        // more than once.
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                api.cardProducts(),
                api.agencies(0),
                (accounts, cards, products, agencies) -> {

                    // Candidate fee sources taken from both accounts and cards; an asset stays
                    // only if it passes all five filters in turn.
                    List<Asset<?>> feeAssets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_RUB_OUT)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                            .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .toList();

                    // Primary-card choices: the lambda keeps only cards that are primary, active
                    // and not foreign, and each one is wrapped in a CardAsset.
                    List<Asset<?>> cardTemplateAsset = I.of(cards)
                            .filter(card -> card.primaryCard && card.active && !card.foreignCard)
                            .<Asset<?>>map(CardAsset::new)
                            .toList();

                    // A product with no nonResident value is kept. Otherwise it is kept when
                    // nonResident differs from the customer's isResident; for example, a resident
                    // customer (true) keeps products whose nonResident is false.
                    List<CardProduct> filteredProductList = I.of(products)
                            .filter(product -> product.nonResident == null
                                    || product.nonResident != session.getCurrentCustomer().isResident)
                            .toList();

                    CardIssuePetition.Builder builder = new CardIssuePetition.Builder(getViewContext());

                    // Only agencies whose isIssueCard is set are offered.
                    List<Agency> agencyList = I.of(agencies.agencies)
                            .filter(agency -> agency.isIssueCard)
                            .toList();

                    builder.setIsFrontApi(api);
                    builder.setFeeAssets(feeAssets);
                    builder.setAgencies(agencyList);
                    builder.setProducts(filteredProductList);
                    builder.setPrimaryCards(cardTemplateAsset);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }
}
