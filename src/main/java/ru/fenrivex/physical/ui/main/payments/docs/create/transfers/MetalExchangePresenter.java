/*
 * Supplies the source and target asset lists for a metal exchange, optionally restricted to given
 * currencies. loadTemplate stores the two currencies and then delegates to the inherited template
 * loading. getAssetsOut and getAssetsIn combine the session's accounts and cards and filter them,
 * and their lambdas read the stored currencies, so the fields must be set before those observables
 * emit.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

public class MetalExchangePresenter extends AbstractCurrencyExchangePresenter<MetalExchangeFragment> {

    /**
     * Null means any currency; both fields are set only by loadTemplate.
     */
    private String currencyFrom;
    private String currencyTo;

    @Inject
    public MetalExchangePresenter(IsFrontApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session, isFrontParams);
    }

    public Subscription loadTemplate(String currencyFrom, String currencyTo, Bundle defaultValues) {
        this.currencyFrom = currencyFrom;
        this.currencyTo = currencyTo;
        return loadTemplate(defaultValues);
    }

    @Override
    protected Observable<List<Asset<?>>> getAssetsOut() {
        // Recomputed each time accounts or cards emit. The source side also applies
        // PREDICATE_OPEN_CARDS and PREDICATE_NO_TERM_DEPOSIT, which the target side does not.
        // Example: currencyFrom "X" keeps only assets whose currency() equals "X"; null keeps
        // every asset that passes the other filters.
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                (accounts, cards) -> AssetUtils.from(accounts, cards)
                        .filter(Asset::allowOut)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_OPEN_CARDS)
                        .filter(PREDICATE_NO_TERM_DEPOSIT)
                        .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                        .filter(asset -> currencyFrom == null || currencyFrom.equals(asset.currency()))
                        .toList()
        );
    }

    @Override
    protected Observable<List<Asset<?>>> getAssetsIn() {
        // Same pipeline, using allowIn and currencyTo; currency() is compared with equals, so the
        // text must match exactly.
        return Observable.combineLatest(session.accounts().firstOrLoad(false, false), session.cards().firstOrLoad(false, false),
                (accounts, cards) -> AssetUtils.from(accounts, cards)
                        .filter(Asset::allowIn)
                        .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                        .filter(AssetUtils.PREDICATE_NO_FOREIGN)
                        .filter(AssetUtils.PREDICATE_NO_ONLY_ACCOUNT_TRANSFER)
                        .filter(asset -> currencyTo == null || currencyTo.equals(asset.currency()))
                        .toList()
        );
    }
}
