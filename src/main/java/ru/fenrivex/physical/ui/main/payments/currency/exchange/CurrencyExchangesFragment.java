/*
 * Shows a paged, filterable list of currency exchange history entries, handing the loading to an
 * injected CurrencyExchangesPresenter and the display to a HistoryAdapter. On attach the fragment
 * injects its fields and attaches to the presenter, and on detach it detaches again. It adds
 * exchange-specific filters to the parent's search map. Taps on list items are passed to the host
 * activity, but only when that activity implements Callback.
 */
package ru.fenrivex.physical.ui.main.payments.currency.exchange;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.EmptyAsset;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.main.history.HistoryAdapter;
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CurrencyDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.EmptyDictionary;
import ru.cytanex.api.model.Payment;

public class CurrencyExchangesFragment extends AbstractCurrencyPetitionsFragment<HistoryModelView<?>, CurrencyExchangesPresenter> {

    @Inject
    CurrencyExchangesPresenter presenter;
    private Callback callback;
    private HistoryAdapter adapter;

    public static CurrencyExchangesFragment newInstance() {
        return new CurrencyExchangesFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before presenter.attach, because the presenter field is null until
        // the injector fills it.
        App.injector().inject(this);
        presenter.attach(this);
        // A host that does not implement Callback leaves callback null, and item taps are then
        // ignored.
        if (activity instanceof Callback) {
            callback = (Callback) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter is built once and reused when the view is recreated. requireContext is valid
        // here because the fragment is attached by this point.
        if (adapter == null) {
            adapter = new HistoryAdapter(requireContext());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_currency_exchanges;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.currency_exchange_petitions);
    }

    @Override
    protected HashMap<String, Object> getSearch() {
        HashMap<String, Object> search = super.getSearch();
        search.put("historyType", "currency_exchange");
        search.put("filterType", "all");
        // Each filter is added only when the user has picked a value, so a missing key means the
        // field is not filtered.
        if (state.getCurrentValue() != null) {
            search.put("state", state.getCurrentValue().value);
        }
        // EmptyDictionary and EmptyAsset are the "no choice" entries and are skipped. Any other
        // selection is assumed to be a CurrencyDictionary or an Asset for the casts.
        if (currency.getSelected() != null && !(currency.getSelected() instanceof EmptyDictionary)) {
            search.put("currency", ((CurrencyDictionary) currency.getSelected()).getCurrency());
        }
        if (account.getCurrentValue() != null && !(account.getCurrentValue() instanceof EmptyAsset)) {
            search.put("payerAccount", ((Asset) account.getCurrentValue()).accountNumber());
        }

        // Amounts are sent as the raw entered strings. TextUtils.isEmpty treats both null and ""
        // as absent.
        String minAmount = amountFrom.getCurrentValue();
        if (!TextUtils.isEmpty(minAmount)) {
            search.put("minAmount", minAmount);
        }
        String maxAmount = amountTo.getCurrentValue();
        if (!TextUtils.isEmpty(maxAmount)) {
            search.put("maxAmount", maxAmount);
        }
        return search;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        // Clearing the callback keeps taps from reaching an activity the fragment has left.
        callback = null;
    }

    @Override
    public CurrencyExchangesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public HistoryAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(HistoryModelView<?> item) {
        if (callback != null) {
            // The cast expects the clicked item to carry a Payment, which is what the presenter
            // wraps in each PaymentModelView.
            final Payment model = (Payment) item.getModel();
            callback.onShowItem(model);
        }
    }

    public interface Callback {
        void onShowItem(Payment item);
    }
}
