/*
 * Loads the currency names parameter through withIo and hands the map to LoanCardPropertiesTab on
 * the main thread.
 */
package ru.fenrivex.physical.ui.main.products.loancards.tabs;

import java.util.Collections;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankCurrencyNames;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.params.IsFrontParams;

import rx.Subscription;

/**
 * Loads the bank's table of currency names, so the tab can name the loan's currency.
 */
public class LoanCardPropertiesTabPresenter extends Presenter<LoanCardPropertiesTab> {

    private final IsFrontParams isFrontParams;

    @Inject
    public LoanCardPropertiesTabPresenter(IsFrontParams isFrontParams) {
        this.isFrontParams = isFrontParams;
    }

    Subscription loadCurrencyNames() {
        return isFrontParams.getOrLoad(IbankCurrencyNames.class)
                .map(param -> {
                    Map<String, String> names = param.value();
                    // A null map becomes an empty one, so the tab's containsKey never runs on null
                    // and every currency is then shown by its code.
                    return names == null ? Collections.<String, String>emptyMap() : names;
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Map<String, String>>() {
                    @Override
                    protected void callOnNext(LoanCardPropertiesTab view, Map<String, String> names) {
                        view.onReceiveResult(names);
                    }
                });
    }
}
