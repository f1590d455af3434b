/*
 * Loads everything the list screen needs in one combined stream: the user's accounts, the
 * SBP-linked account numbers and the subscription list. The combiner keeps the accounts whose
 * numbers appear among the SBP accounts, puts an all-accounts entry first and wraps each
 * subscription for display. The work runs on the io scheduler, and the result is delivered on the
 * main thread to the fragment's onReceiveData.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.api.assets.EmptyAsset;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SbpSubscriptionsListPresenter extends Presenter<SbpSubscriptionsListFragment> {

  private final JsonApi jsonApi;
  private final Session session;

  @Inject public SbpSubscriptionsListPresenter(JsonApi jsonApi, Session session) {
    this.jsonApi = jsonApi;
    this.session = session;
  }

  public Subscription loadData() {
    // combineLatest emits only after all three sources have emitted, and again whenever any of
    // them emits later.
    return Observable.combineLatest(
        session.accounts().firstOrLoad(false, false),
        session.sbpAccounts().firstOrLoad(false, false),
        jsonApi.getSubscriptionList().toObservable(),
        (assets, sbpAccounts, subscriptions) -> {
          // Only accounts connected to SBP, preceded by an "all accounts" entry
          List<Asset<?>> filteredAssets = AssetUtils.fromAccounts(assets)
              .filter(account -> account.accountNumber() != null
                  && sbpAccounts.contains(account.accountNumber()))
              .add(0, new EmptyAsset(getAppString(R.string.sbp_subscriptions_list_account_all), null))
              .toList();
          // Subscriptions are wrapped one to one, in order, and none are filtered here; account
          // filtering happens in the fragment.
          List<SbpSubscriptionModelView> subscriptionModels = new ArrayList<>();
          for (QrSubscription subscription : subscriptions) {
            subscriptionModels.add(new SbpSubscriptionModelView(subscription));
          }

          return new Pair<>(filteredAssets, subscriptionModels);
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new PmSub<Pair<List<Asset<?>>, List<SbpSubscriptionModelView>>>() {
          @Override
          protected void callOnNext(SbpSubscriptionsListFragment view,
              Pair<List<Asset<?>>, List<SbpSubscriptionModelView>> pair) {
            // first is the picker's asset list, and second is the list of subscription models.
            view.onReceiveData(pair.first, pair.second);
          }
        });
  }
}
