/*
 * Shows a paged list of currency-transfer petitions and turns the filter widgets inherited from
 * the base fragment into the search map sent with each request. On attach it injects itself, binds
 * the presenter and keeps the host activity as a Callback if the host implements it; on detach it
 * unbinds both. Item clicks go back to the host through that Callback, carrying the petition
 * model.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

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
import ru.fenrivex.physical.ui.main.payments.currency.AbstractCurrencyPetitionsFragment;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CurrencyDictionary;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.EmptyDictionary;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;

public class CurrencyPetitionsFragment extends AbstractCurrencyPetitionsFragment<HistoryModelView<?>, CurrencyPetitionsPresenter> implements PmWidget.ValueChangeListener<TemplateControl.Item>{
    /**
     * Host activities implement this to open a petition; a host that doesn't implement it gets no
     * reaction to clicks.
     */
    public interface Callback {
        void onShowItem(PetitionHistoryUniversal petition);
    }

    @Inject CurrencyPetitionsPresenter presenter;

    private Callback callback;
    private CurrencyPetitionsAdapter adapter;

    public static CurrencyPetitionsFragment newInstance() {
        return new CurrencyPetitionsFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Injection must come first, because presenter stays null until it runs and the attach
        // call on the next line would fail.
        App.injector().inject(this);
        presenter.attach(this);

        if (activity instanceof Callback) callback = (Callback) activity;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_currency_petitions;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created only when missing, so the same adapter instance survives when the view is
        // rebuilt.
        if (adapter == null) adapter = new CurrencyPetitionsAdapter(requireContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        requireActivity().setTitle(R.string.currency_operations_petitions);
    }

    /**
     * Starts from the base search map and adds a key only for a filter that holds a real choice.
     * For example, a "100" lower bound with an empty upper bound adds only minDebitedAmount "100".
     */
    @Override
    protected HashMap<String, Object> getSearch() {
        HashMap<String, Object> search = super.getSearch();
        search.put("filterType", "DEFAULT");
        if (period.getCurrentValue() != null) search.put("period", period.getCurrentValue().value);
        // An EmptyDictionary or EmptyAsset stands for "no choice" and adds no key; any other
        // selection is cast to its concrete type.
        if (currency.getSelected() != null && !(currency.getSelected() instanceof EmptyDictionary))
            search.put("currency", ((CurrencyDictionary) currency.getSelected()).getCurrency());
        if (account.getCurrentValue() != null && !(account.getCurrentValue() instanceof EmptyAsset))
            search.put("debitedAccount", ((Asset<?>) account.getCurrentValue()).accountNumber());

        String minAmount = amountFrom.getCurrentValue();
        if (!TextUtils.isEmpty(minAmount)) search.put("minDebitedAmount", minAmount);

        String maxAmount = amountTo.getCurrentValue();
        if (!TextUtils.isEmpty(maxAmount)) search.put("maxDebitedAmount", maxAmount);

        return search;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        if (callback != null) callback = null;
    }

    @Override
    protected CurrencyPetitionsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public CurrencyPetitionsAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onItemClick(HistoryModelView<?> item) {
        // The row's model is cast to PetitionHistoryUniversal before it reaches the host.
        if (callback != null) callback.onShowItem((PetitionHistoryUniversal) item.getModel());
    }
}
