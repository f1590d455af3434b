/*
 * Shows the user's SBP subscriptions with two filters, an account picker and a search field, and
 * forwards edit and delete taps to the hosting activity as bundles. The presenter is injected and
 * attached in onCreate, loads data when startRequest runs and hands it to onReceiveData. That
 * method stores a full copy, fills the picker and installs a first adapter. Each picker change
 * rebuilds the adapter from the stored copy for the chosen account and reapplies the current
 * search text, while typing only filters the current adapter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.utils.SbpSubscriptionModelView;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.utils.TextWatcherAdapter;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import spike.i.I;

public class SbpSubscriptionsListFragment extends BaseFragment
    implements SbpSubscriptionsListAdapter.Listener, PmWidget.ValueChangeListener<Asset<?>> {

  /**
   * Bundle keys for subscriptionToBundle; a key is present only when its field has a value.
   */
  private static final String SUBSCRIPTION_SERVICE_NAME = "subscriptionServiceName";
  private static final String SUBSCRIPTION_ID = "subscriptionId";
  private static final String SUBSCRIPTION_SERVICE_ID = "subscriptionServiceId";
  private static final String SUBSCRIPTION_TOKEN = "subscriptionToken";
  private static final String ACCOUNT = "account";
  private static final String LEGAL_NAME = "legalName";
  private static final String MERCHANT_NAME = "merchantName";
  private static final String SUBSCRIPTION_PURPOSE = "subscriptionPurpose";
  private static final String MAX_AMOUNT = "maxAmount";
  private static final String QRC_ID = "qrcId";
  private static final String STATE = "state";

  @Inject SbpSubscriptionsListPresenter presenter;

  @BindView(R.id.account_picker) PmAssetPicker accountPicker;
  @BindView(R.id.lce) PmLceLayout lce;
  @BindView(R.id.list) RecyclerView list;
  @BindView(R.id.search) EditText etSearch;
  @BindView(R.id.search_button) ImageButton ibSearch;

  /**
   * Replaced on every data load and every account change, so the search watcher always filters the
   * latest one.
   */
  private SbpSubscriptionsListAdapter adapter;
  private Callback callback;
  /**
   * Full unfiltered list; account filtering always starts from it rather than from the adapter's
   * contents.
   */
  List<SbpSubscriptionModelView> subscriptions;

  static SbpSubscriptionsListFragment newInstance() {
    return new SbpSubscriptionsListFragment();
  }

  @Override public String getTitle() {
    return getAppString(R.string.sbp_subscriptions_settings);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before attach, since presenter is null until inject runs.
    App.injector().inject(this);
    presenter.attach(this);
  }

  @Override protected void onActivityAttach(BaseActivity a) {
    super.onActivityAttach(a);
    // Only a host that implements Callback gets edit and delete events; otherwise taps are
    // dropped.
    if (a instanceof Callback) callback = (Callback) a;
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_sbp_subscriptions_list, container, false);
    bind(view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    accountPicker.setCustomTitle(getAppString(R.string.sbp_subscriptions_list_account));
    accountPicker.addValueChangedListener(this);

    etSearch.addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The adapter is null until the first data arrives, so typing before that is ignored.
        if (adapter != null) {
          adapter.filter(charSequence.toString());
        }
      }
    });
  }

  @Override protected void startRequest() {
    // The progress view stays until onReceiveData shows content; the returned Subscription goes to
    // addSubscription.
    lce.showProgress();
    addSubscription(presenter.loadData());
  }

  void onReceiveData(List<Asset<?>> assets, List<SbpSubscriptionModelView> subscriptions) {
    // A copy, so later account filtering works from this snapshot and not from the caller's list.
    this.subscriptions = subscriptions == null ? new ArrayList<>() : new ArrayList<>(subscriptions);
    accountPicker.setItems(assets);
    // Index 0 is the all-accounts entry that the presenter puts first.
    accountPicker.setCurrentValue(0);
    adapter =
        new SbpSubscriptionsListAdapter(requireContext(), subscriptions);
    adapter.setListener(this);
    list.setAdapter(adapter);
    lce.showContent();
  }

  @Override public void onDetach() {
    super.onDetach();
    // Presenter and callback are released together when the fragment leaves its activity; the
    // presenter was attached in onCreate.
    presenter.detach();
    callback = null;
  }

  @Override
  public void onSubscriptionEdit(SbpSubscriptionModelView subscriptionModel) {
    if (callback != null) {
      callback.onSubscriptionEdit(subscriptionToBundle(subscriptionModel.getModel()));
    }
  }

  @Override
  public void onSubscriptionDelete(SbpSubscriptionModelView subscriptionModel) {
    if (callback != null) {
      callback.onSubscriptionDelete(subscriptionToBundle(subscriptionModel.getModel()));
    }
  }

  /**
   * Copies only the non-empty fields of the subscription into string extras, with state stored as
   * its toString. For example, a subscription with merchantName set and an empty legalName yields
   * a bundle that has a merchantName key but no legalName key.
   */
  private Bundle subscriptionToBundle(QrSubscription subscription) {
    Bundle extras = new Bundle();
    if (!TextUtils.isEmpty(subscription.subscriptionServiceName)) {
      extras.putString(SUBSCRIPTION_SERVICE_NAME, subscription.subscriptionServiceName);
    }
    if (!TextUtils.isEmpty(subscription.subscriptionServiceId)) {
      extras.putString(SUBSCRIPTION_SERVICE_ID, subscription.subscriptionServiceId);
    }
    if (!TextUtils.isEmpty(subscription.subscriptionToken)) {
      extras.putString(SUBSCRIPTION_TOKEN, subscription.subscriptionToken);
    }
    if (!TextUtils.isEmpty(subscription.merchantName)) {
      extras.putString(MERCHANT_NAME, subscription.merchantName);
    }
    if (!TextUtils.isEmpty(subscription.legalName)) {
      extras.putString(LEGAL_NAME, subscription.legalName);
    }
    if (!TextUtils.isEmpty(subscription.accountNumber)) {
      extras.putString(ACCOUNT, subscription.accountNumber);
    }
    if (!TextUtils.isEmpty(subscription.subscriptionPurpose)) {
      extras.putString(SUBSCRIPTION_PURPOSE, subscription.subscriptionPurpose);
    }
    if (!TextUtils.isEmpty(subscription.maxAmount)) {
      extras.putString(MAX_AMOUNT, subscription.maxAmount);
    }
    if (!TextUtils.isEmpty(subscription.qrcId)) {
      extras.putString(QRC_ID, subscription.qrcId);
    }
    if (subscription.state != null) {
      extras.putString(STATE, subscription.state.toString());
    }
    if (!TextUtils.isEmpty(subscription.id)) {
      extras.putString(SUBSCRIPTION_ID, subscription.id);
    }
    return extras;
  }

  @Override
  public void onValueChanged(Asset<?> asset) {
    // A null asset, like an empty account number, falls to the show-all branch.
    String filterNumber = asset == null ? null : asset.accountNumber();
    // An empty or missing account number (the "all accounts" entry) shows everything. Otherwise
    // only exact matches remain; a subscription with a null accountNumber is left out.
    List<SbpSubscriptionModelView> filteredSubscriptions = TextUtils.isEmpty(filterNumber)
        ? subscriptions
        :
        I.of(subscriptions)
            .filter(subscription ->  filterNumber.equals(subscription.getModel().accountNumber))
            .toList();
    // A fresh adapter is built each time, so any earlier search filter is lost until the next
    // lines reapply it.
    adapter =
        new SbpSubscriptionsListAdapter(requireContext(), filteredSubscriptions);
    adapter.setListener(SbpSubscriptionsListFragment.this);
    list.setAdapter(adapter);
    // Applying the current search text keeps the query in force across account changes.
    adapter.filter(etSearch.getText().toString());
  }

  /**
   * Implemented by the host activity; each method receives a bundle from subscriptionToBundle.
   */
  interface Callback {
    void onSubscriptionEdit(Bundle extras);
    void onSubscriptionDelete(Bundle extras);
  }
}
