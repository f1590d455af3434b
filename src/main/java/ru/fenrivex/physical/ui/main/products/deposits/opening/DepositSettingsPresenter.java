/*
 * Combines the deposit settings list with the metal deposit id parameter, drops the product whose
 * id matches it, and delivers the rest to DepositSettingsActivity on the main thread after the
 * work runs through withIo.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankMetalDepositId;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;

/**
 * Loads the deposit products the customer can open. The metal account product is left out: it is
 * opened on its own (DepositSettingsHelper.openMetalAccount).
 */
public class DepositSettingsPresenter extends Presenter<DepositSettingsActivity> {

    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;

    @Inject
    public DepositSettingsPresenter(IsFrontApi api, IsFrontParams isFrontParams) {
        this.api = api;
        this.isFrontParams = isFrontParams;
    }

    Subscription loadSettings() {
        // combineLatest emits only once both sources have emitted, then again whenever either
        // emits, so the filter reruns with the newest pair.
        return Observable
                .combineLatest(
                        api.depositCalcSettings(),
                        isFrontParams.getOrLoad(IbankMetalDepositId.class),
                        (settings, metalDepositId) -> {
                            List<DepositCalcSettings> result = new ArrayList<>(settings.size());
                            for (DepositCalcSettings s : settings) {
                                // Example: ids "1", "2" and null with a metal id of "2" keep "1"
                                // and the null-id item; when the metal id value is null, nothing
                                // is dropped.
                                if (s.id == null || !s.id.equals(metalDepositId.value())) {
                                    result.add(s);
                                }
                            }
                            return result;
                        })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<List<DepositCalcSettings>>() {
                    @Override
                    protected void callOnNext(DepositSettingsActivity view, List<DepositCalcSettings> settings) {
                        view.onSettingsLoaded(settings);
                    }
                });
    }
}
