/*
 * Loads the payer choices and builds the deletion form model once the session's accounts, cards
 * and SBP account numbers are all known. The three sources are combined, and the joined assets are
 * kept only if their account number is in the SBP list. The result, with the incoming values, goes
 * to the model builder. The work runs on the io scheduler, and the built model reaches the view on
 * the main thread through the base class's subscriber.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import android.os.Bundle;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.subscriptions.sbp.AbstractSbpSubscriptionPresenter;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpDeleteSubscriptionModel;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Builds the read-only deletion form from the subscription's list values; saving sends the
 * shared edit petition, which the model fills from those values.
 */
public class SbpDeleteSubscriptionPresenter extends AbstractSbpSubscriptionPresenter<SbpDeleteSubscriptionFragment, SbpDeleteSubscriptionModel> {

    @Inject
    public SbpDeleteSubscriptionPresenter(JsonApi api, Session session, IsFrontParams isFrontParams) {
        super(api, session, isFrontParams);
    }

    /**
     * Returns the Rx subscription so the caller can cancel it. combineLatest emits nothing until
     * each of the three sources has emitted once, and it builds a new model whenever any of them
     * emits again.
     */
    Subscription loadTemplate(Bundle defaultValues) {
        return Observable.combineLatest(
                session.accounts().firstOrLoad(false, false),
                session.cards().firstOrLoad(false, false),
                session.sbpAccounts().firstOrLoad(false, false),
                (accounts, cards, sbpAccounts) -> {
                    // The subscription is paid from an SBP account, so only those are offered.
                    List<Asset<?>> assets = AssetUtils.from(accounts, cards)
                            .filter(AssetUtils.PREDICATE_NO_CARD_ACCOUNTS_WITH_OPEN_CARDS)
                            .filter(asset -> asset.accountNumber() != null && sbpAccounts.contains(asset.accountNumber()))
                            .toList();

                    SbpDeleteSubscriptionModel.Builder builder = new SbpDeleteSubscriptionModel.Builder(getViewContext());
                    builder.putDefaultValues(defaultValues == null ? new Bundle() : defaultValues);
                    builder.setAssets(assets);
                    return builder.build();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(modelSubscriber());
    }
}
