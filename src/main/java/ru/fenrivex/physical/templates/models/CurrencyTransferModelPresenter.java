/*
 * Presenter for CurrencyTransferModel that runs two backend calls: looking up a country by SWIFT
 * code and fetching the transfer fee. Each request runs on the io scheduler, its result is
 * delivered on the main thread, and a PmSub callback passes it to the model. The fee amount and
 * currency are kept in this presenter and read back through the getters once the model is
 * notified. Each call returns its Subscription so the caller can cancel it.
 */
package ru.fenrivex.physical.templates.models;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.CountryDictionary;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.currencytransfer.fee.http.requests.CurrencyTransferFeeRequest;
import ru.cytanex.apijson.currencytransfer.fee.http.responses.CurrencyTransferFeeResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyTransferModelPresenter extends Presenter<CurrencyTransferModel> {


    private BigDecimal absFeeAmount;
    private String absFeeCurrency;

    private final JsonApi jsonApi;

    @Inject
    CurrencyTransferModelPresenter(JsonApi api) {
        this.jsonApi = api;
    }

    /**
     * field is passed back to the model unchanged, so the result can be matched to the input that
     * asked for it.
     */
    Subscription getCountryBySwift(final String code, final String field) {

        return jsonApi
                .countryBySwift(code)
                .toObservable()
                .map(r -> {
                    // A null response is passed downstream as a null item.
                    if (r == null) return null;

                    // Only non-null properties go into the map, keyed "digit_code" and
                    // "english_name", which CountryDictionary.fill reads.
                    Map<String, String> rawMap = new HashMap<>();
                    if (r.digitCode != null) rawMap.put("digit_code", r.digitCode);
                    if (r.englishName != null) rawMap.put("english_name", r.englishName);

                    CountryDictionary d = new CountryDictionary();
                    d.fill(rawMap);

                    return d;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<CountryDictionary>() {
                    @Override
                    protected void callOnNext(CurrencyTransferModel model, CountryDictionary dictionary) {
                        model.onCountryLoaded(dictionary, field);
                    }
                });

    }

    Subscription currencyTransferFee(final Map<String, Object> data) {
        final CurrencyTransferFeeRequest feeRequest = new CurrencyTransferFeeRequest(data);

        return jsonApi.currencyTransferFee(feeRequest)
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<CurrencyTransferFeeResponse>() {
                    @Override
                    protected void callOnNext(CurrencyTransferModel model, CurrencyTransferFeeResponse response) {
                        // Stored before the model is notified, so onAbsFeeLoaded can already read
                        // the getters.
                        absFeeAmount = response.amount;
                        absFeeCurrency = response.currency;
                        model.onAbsFeeLoaded();
                    }

                    @Override
                    protected void callOnError(CurrencyTransferModel model, Throwable e, String message) {
                        // Cleared on failure so the getters return no stale fee after the error is
                        // reported.
                        absFeeAmount = null;
                        absFeeCurrency = null;
                        model.onAbsFeeError(message);
                    }
                });
    }

    BigDecimal getAbsFeeAmount() {
        return absFeeAmount;
    }

    String getAbsFeeCurrency() {
        return absFeeCurrency;
    }
}
