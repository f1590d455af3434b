/*
 * Base for the currency operation list screens. onCreateView replaces the base filter panel's
 * fields with its own widgets and sets a default last-month range in the base fragment's date
 * fields. onAccountsLoaded fills the account picker and only then calls reloadData. getStates
 * hands the chosen state code to the base fragment. The other widgets are protected so subclasses
 * can read them.
 */
package ru.fenrivex.physical.ui.main.payments.currency;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.EmptyAsset;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollableFragment;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollablePresenter;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.dictionary.PmDictionaryField;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.cytanex.api.model.TemplateControl;

/**
 * List of currency operations with a filter panel: period dates, a quick period (for lists that
 * listen to it), state, currency, debit account and an amount range. The accounts for the filter
 * are loaded before the first page.
 */
public abstract class AbstractCurrencyPetitionsFragment<M extends ModelView<?>, P extends AbstractFilterScrollablePresenter<?>>
        extends AbstractFilterScrollableFragment<M, P> {

    /** Quick periods: the value goes to the server, the range is applied to the date buttons. */
    private static final String PERIOD_WEEK = "week", PERIOD_MONTH = "month", PERIOD_QUARTER = "quarter", PERIOD_YEAR = "year";

    /**
     * Injected by the members injector; closeFilter uses it to dismiss the keyboard.
     */
    @Inject
    InputMethodManager inputMethodManager;

    /**
     * Created in onCreateView, so these are null until the view exists; getStates guards for that.
     */
    protected PmSpinner<TemplateControl.Item> period;
    protected PmSpinner<TemplateControl.Item> state;
    protected PmDictionaryField currency;
    protected PmAssetPicker account;
    protected PmEditField amountFrom;
    protected PmEditField amountTo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup filterFields = view.findViewById(R.id.filter_fields);
        // Whatever fields the base layout placed in filter_fields are dropped, so the panel shows
        // exactly the widgets added below, in this order.
        filterFields.removeAllViews();

        period = new PmSpinner<>(requireContext());
        period.setTitle(R.string.currency_petitions_filter_period);
        period.setItems(Arrays.asList(
                new TemplateControl.Item(PERIOD_WEEK, getString(R.string.currency_petitions_filter_period_week)),
                new TemplateControl.Item(PERIOD_MONTH, getString(R.string.currency_petitions_filter_period_month)),
                new TemplateControl.Item(PERIOD_QUARTER, getString(R.string.currency_petitions_filter_period_quarter)),
                new TemplateControl.Item(PERIOD_YEAR, getString(R.string.currency_petitions_filter_period_year))));
        // Only lists that listen to the quick period show it; the others filter by dates alone.
        if (this instanceof PmWidget.ValueChangeListener) {
            //noinspection unchecked
            period.addValueChangedListener((PmWidget.ValueChangeListener<TemplateControl.Item>) this);
        } else {
            // Hidden but still added and still holding its items, so the panel's layout is the
            // same for every subclass.
            period.setVisibility(View.GONE);
        }
        filterFields.addView(period);

        state = new PmSpinner<>(requireContext());
        state.setTitle(R.string.currency_petitions_filter_state);
        // The item values are the state codes that getStates returns; the labels are only for
        // display.
        state.setItems(Arrays.asList(
                new TemplateControl.Item("draft", getString(R.string.currency_petitions_filter_state_draft)),
                new TemplateControl.Item("accepted", getString(R.string.currency_petitions_filter_state_accepted)),
                new TemplateControl.Item("processed", getString(R.string.currency_petitions_filter_state_processed)),
                new TemplateControl.Item("rejected", getString(R.string.currency_petitions_filter_state_rejected))));
        filterFields.addView(state);

        // The field has no abstract members; the base type is used as is.
        currency = new PmDictionaryField(requireContext()) { };
        currency.setTitle(getString(R.string.currency_petitions_filter_currency));
        currency.setType(Dictionable.TYPE_CURRENCY);
        currency.setShowName(true);
        filterFields.addView(currency);

        // Starts empty; onAccountsLoaded later gives it the any-account entry and the loaded
        // accounts.
        account = new PmAssetPicker(requireContext());
        account.setTitle(getString(R.string.currency_petitions_filter_account));
        filterFields.addView(account);

        amountFrom = new PmEditField(requireContext());
        amountFrom.setTitle(R.string.currency_petitions_filter_amount_from);
        // Numeric keyboard for both bounds of the amount range.
        amountFrom.setInputType(PmEditField.INPUT_TYPE_NUMBER);
        filterFields.addView(amountFrom);

        amountTo = new PmEditField(requireContext());
        amountTo.setTitle(R.string.currency_petitions_filter_amount_to);
        amountTo.setInputType(PmEditField.INPUT_TYPE_NUMBER);
        filterFields.addView(amountTo);

        // The date pickers open on the current range, so a range is set from the start: the last
        // month, which Apply keeps until it is changed.
        if (startDate == null || endDate == null) {
            // Runs only when a date is unset, so a view recreated with dates already chosen keeps
            // them.
            Calendar calendar = Calendar.getInstance();
            endDate = calendar.getTime();
            calendar.add(Calendar.MONTH, -1);
            startDate = calendar.getTime();
            // The previous pair gets the same range, so current and previous start out equal.
            previousStartDate = startDate;
            previousEndDate = endDate;
        }
        // Pushes the dates, whether default or kept, to the date controls through the base class's
        // change hooks.
        onStartDateChanged();
        onEndDateChanged();
        return view;
    }

    /**
     * A quick period sets both dates, ending today; the dates can still be changed by hand.
     */
    public void onValueChanged(TemplateControl.Item item) {
        if (item == null) return;
        Calendar from = Calendar.getInstance();
        // Unknown values return before any date is touched. Calendar.add clamps the day, so a
        // month back from the 31st lands on the last day of a shorter month, and a week back
        // crosses month ends normally.
        switch (item.value) {
            case PERIOD_WEEK:
                from.add(Calendar.DAY_OF_MONTH, -7);
                break;
            case PERIOD_MONTH:
                from.add(Calendar.MONTH, -1);
                break;
            case PERIOD_QUARTER:
                from.add(Calendar.MONTH, -3);
                break;
            case PERIOD_YEAR:
                from.add(Calendar.YEAR, -1);
                break;
            default:
                return;
        }
        // The end comes from a fresh Calendar, because the first one has already been moved into
        // the past.
        startDate = from.getTime();
        endDate = Calendar.getInstance().getTime();
        // Same hooks as in onCreateView, so the date controls follow the chosen quick period.
        onStartDateChanged();
        onEndDateChanged();
    }

    @Override
    protected String getStates() {
        // Null when the spinner does not exist yet or has no value.
        TemplateControl.Item item = state == null ? null : state.getCurrentValue();
        return item == null ? null : item.value;
    }

    @Override
    protected void closeFilter() {
        // The amount fields may hold the keyboard open over the list.
        View view = getView();
        // Without a view there is no window token, so only the base close runs.
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.closeFilter();
    }

    /**
     * The filter's account choices: any account first, then the customer's accounts; the list is
     * then loaded.
     */
    public void onAccountsLoaded(List<Asset<?>> accounts) {
        // The any-account entry always comes first, so index 0 is that entry. A null list leaves
        // only that entry.
        List<Asset<?>> items = new ArrayList<>();
        items.add(new EmptyAsset(getAppString(R.string.currency_petitions_filter_account_any), null));
        if (accounts != null) items.addAll(accounts);
        account.setItems(items);
        account.setCurrentValue(0);
        // The list is requested only after the picker has its items and selection.
        reloadData();
    }

    /**
     * Account loading errors share the fragment's common error display.
     */
    public void onAccountsError(String error) {
        onError(error);
    }
}
