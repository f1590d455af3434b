/*
 * Shows the currency rates tab: it attaches the presenter, asks it for rates in startRequest, and
 * switches the lce layout between progress, error, empty and content. Results come back through
 * onReceiveData, which builds a new adapter each time. A tapped buy or sell value goes to the
 * presenter, which calls createCurrencyExchange to open the exchange document. The presenter is
 * attached in onCreate and detached in onDestroy, so it spans view recreation.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.base.TabPagerFragment;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.cytanex.api.model.Rate;

import spike.utils.expandablelist.ExpandableList;

public class CurrencyRatesFragment extends BaseFragment implements TabPagerFragment {

    @Inject CurrencyRatesPresenter presenter;

    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.list) RecyclerView list;

    private final CurrencyRatesFragmentRouter router = new CurrencyRatesFragmentRouter(this);

    public static CurrencyRatesFragment newInstance() {
        return new CurrencyRatesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        // Attach only after inject, since presenter is null before it.
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.currency_rates_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_currency_rates, container, false);
        bind(root);
        // Set after bind, which fills the lce field this listener uses; a retry repeats the whole
        // request.
        lce.setOnReloadClickListener(v -> startRequest());
        return root;
    }

    @Override
    protected void startRequest() {
        lce.showProgress();
        addSubscription(presenter.loadRates());
    }

    @Override
    public void onError(String message) {
        lce.showError(message);
    }

    @Override
    public void reloadData() {
        // Without a view the bound fields are not set up, so the reload is skipped.
        if (getView() != null) {
            clearSubscriptions();
            lce.showProgress();
            startRequest();
        }
    }

    public void onReceiveData(ExpandableList dataset) {
        if (dataset.isEmpty()) {
            lce.showEmpty(R.string.currency_rates_empty_state);
        } else {
            // The listener is null when the session may not exchange currency, so taps on rate
            // values have no effect; header taps only toggle groups either way.
            RateListAdapter.Listener listener = presenter.isCurrencyExchangeAvailable()
                    ? new RateListAdapter.Listener() {
                @Override
                public void onRateItemClick(Rate model, String rateType) {
                    presenter.resolveDocument(model, rateType);
                }

                @Override
                public void onHeaderItemClick(CurrencyRates.Header header) {

                }
            }
                    : null;
            RateListAdapter adapter = new RateListAdapter(listener);
            adapter.setDataset(dataset);
            list.setAdapter(adapter);
            lce.showContent();
        }
    }

    public void createCurrencyExchange(String from, String to) {
        router.createCurrencyExchange(from, to);
    }

    @Override
    public int getTabIconRes() {
        return R.drawable.ic_tab_currency_rates;
    }
}
