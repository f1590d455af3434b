/*
 * Loads public, customer and central-bank rates, turns them into display rows and hands the
 * fragment an ExpandableList of one or two expanded groups. getRateItems merges rates into one row
 * per pair and tier, attaches cb values and keeps only RUB pairs. createRatesNode removes
 * duplicate rows and wraps them under a title and a column header. resolveDocument turns a tapped
 * rate into buy and sell currencies.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Rate;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.i.I;
import spike.utils.expandablelist.ExpandableList;

public class CurrencyRatesPresenter extends Presenter<CurrencyRatesFragment> {

    private final Context context;
    private final IsFrontApi api;
    private final Session session;

    @Inject
    public CurrencyRatesPresenter(@ForApplication Context context, IsFrontApi api, Session session) {
        this.context = context;
        this.api = api;
        this.session = session;
    }

    /**
     * Needs a current customer who is neither foreign nor corporate; otherwise the fragment passes
     * no click listener.
     */
    public boolean isCurrencyExchangeAvailable() {
        return session.getCurrentCustomer() != null && !session.isForeignUser() && !session.isCorporate();
    }

    public Subscription loadRates() {
        final String segment = session.isCorporate() ? "corporate" : "physical";
        // combineLatest waits for all three sources and rebuilds the whole list on each later
        // emission. Without an active session the customer source is an empty list, so output
        // still comes and the customer group is left out.
        return Observable.combineLatest(
                api.getRates(segment, null, null),
                session.isActive() ? api.getRatesForCustomer(segment, null, null, true) : Observable.just(Collections.<Rate>emptyList()),
                api.getRates("cb", null, null),
                (rates, customerRates, cbRates) -> {
                    ArrayList<CurrencyRates.RatesItem> ratesItems = getRateItems(rates, cbRates);
                    ArrayList<CurrencyRates.RatesItem> customerRatesItems = getRateItems(customerRates, cbRates);
                    ExpandableList data = new ExpandableList();
                    data.insert(createRatesNode(context, ratesItems, "Курсы валют"));
                    // Added only when some customer row survives the RUB filter.
                    if (!customerRatesItems.isEmpty()) {
                        data.insert(createRatesNode(context, customerRatesItems, "Курсы валют "));
                    }
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ExpandableList>() {
                    @Override
                    protected void callOnNext(CurrencyRatesFragment view, ExpandableList dataset) {
                        // observeOn puts this on the main thread, where the fragment may touch its
                        // views.
                        view.onReceiveData(dataset);
                    }
                });
    }

    private CurrencyRates.Header createRatesNode(Context context, List<CurrencyRates.RatesItem> items, String header) {
        CurrencyRates.Header result = CurrencyRates.newCashHeader();
        result.title = header;
        // With no items the group holds only its title row.
        if (items != null && !items.isEmpty()) {
            result.insert(CurrencyRates.newTableHeader());
            // LinkedHashMap keeps first-seen order; a row whose Key equals an earlier one is
            // merged into that row, so USD/RUB and RUB/USD at one tier become a single row.
            Map<Key, CurrencyRates.RatesItem> dupMap = new LinkedHashMap<>();
            for (CurrencyRates.RatesItem item : items) {
                Key key = new Key(item.model);
                if (!dupMap.containsKey(key)) {
                    dupMap.put(key, item);
                } else {
                    dupMap.get(key).merge(item.model);
                }
            }
            for (CurrencyRates.RatesItem item : dupMap.values()) {
                result.insert(item);
            }
        }
        result.setExpanded(true);
        return result;
    }

    private ArrayList<CurrencyRates.RatesItem> getRateItems(List<Rate> rates, List<Rate> cbRates) {
        ArrayList<CurrencyRates.RatesItem> result = new ArrayList<>();
        // nf renders a rangemin of 1000.0 as "1000.0000" with a dot, and a rate joins a row only
        // if that string equals the row's min.
        final NumberFormat nf = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
        for (final Rate rate : rates) {
            // Accepts a row with the same pair in either direction, at any tier when the rate has
            // no rangemin; a null item means no match, so a new row is made.
            CurrencyRates.RatesItem item = I.of(result).first(fastItem ->
                    ((fastItem.from.equals(rate.from) && fastItem.to.equals(rate.to))
                            || (fastItem.to.equals(rate.from) && fastItem.from.equals(rate.to)))
                            && (rate.rangemin == null || nf.format(rate.rangemin).equals(fastItem.min)));
            if (item == null) {
                item = new CurrencyRates.RatesItem(rate);
                item.name = context.getString(R.string.currency_rates_format_name, item.from, item.to);
                if (item.min != null) {
                    item.range = context.getString(R.string.currency_rates_format_range, item.min);
                }
                result.add(item);
            } else {
                item.merge(rate);
            }
        }

        // Unlike the pair matching above, cb values match only in the same direction; rates with a
        // null value are skipped, and when several match the last one wins.
        for (Rate rate : cbRates) {
            for (CurrencyRates.RatesItem item : result) {
                if (rate.value != null && rate.from.equals(item.from) && rate.to.equals(item.to)) {
                    item.cb = Format.currencyRate(rate.value);
                }
            }
        }
        // Оставляем только пары с рублем.
        return (ArrayList<CurrencyRates.RatesItem>) I.of(result).filter(it -> it.from.equalsIgnoreCase("RUB") || it.to.equalsIgnoreCase("RUB"))
                .toList();
    }

    void resolveDocument(Rate rate, String rateType) {
        String sellCurrency;
        String buyCurrency;
        // Tapping sell on a USD to RUB rate gives buy USD and sell RUB; any other rateType
        // reverses them.
        if ("sell".equals(rateType)) {
            buyCurrency = rate.from;
            sellCurrency = rate.to;
        } else {
            buyCurrency = rate.to;
            sellCurrency = rate.from;
        }
        CurrencyRatesFragment view = getView();
        if (view != null) {
            view.createCurrencyExchange(buyCurrency, sellCurrency);
        }
    }

    /**
     * Identifies a row by pair, ignoring direction, and by tier; a null rangemin counts as 0.0 and
     * so equals an explicit zero.
     */
    private static class Key {

        private String from, to;
        private Double min;

        Key(Rate rate) {
            from = rate.from;
            to = rate.to;
            min = rate.rangemin == null ? 0 : rate.rangemin;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Key key = (Key) o;

            if (!from.equals(key.from) && !from.equals(key.to)) return false;
            return (to.equals(key.to) || to.equals(key.from)) && min.equals(key.min);
        }

        @Override
        public int hashCode() {
            // Summing the two hashes keeps the code independent of pair order, as equals needs.
            return (from.hashCode() + to.hashCode()) * 31 + min.hashCode();
        }
    }
}
