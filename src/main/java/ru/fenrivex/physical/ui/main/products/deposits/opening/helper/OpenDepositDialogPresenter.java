/*
 * Presenter that finds the metal deposit's calculation settings. It combines the full settings
 * list from the API with the configured metal deposit id, then delivers the matching entry to the
 * dialog on the main thread.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening.helper;

import javax.inject.Inject;

import ru.fenrivex.physical.api.params.IbankMetalDepositId;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.params.IsFrontParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import spike.i.I;

public class OpenDepositDialogPresenter extends Presenter<OpenDepositDialog> {

    private final IsFrontApi api;
    private final IsFrontParams isFrontParams;

    @Inject
    public OpenDepositDialogPresenter(IsFrontApi api, IsFrontParams isFrontParams) {
        this.api = api;
        this.isFrontParams = isFrontParams;
    }

    /**
     * combineLatest emits once both sources have a value, then picks the first settings entry
     * whose id equals the metal deposit id. The returned subscription goes to the dialog, which
     * cancels it on detach.
     */
    public Subscription openMetalAccount() {
        return Observable
                .combineLatest(
                        api.depositCalcSettings(),
                        isFrontParams.getOrLoad(IbankMetalDepositId.class),
                        (depositCalcSettings, metalDepositId) -> I.wrap(depositCalcSettings).first(depositCalcSettings1 -> depositCalcSettings1.id.equals(metalDepositId.value())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<DepositCalcSettings>() {
                    @Override
                    protected void callOnNext(OpenDepositDialog view, DepositCalcSettings depositCalcSettings) {
                        // The view here is the attached dialog, passed in by PmSub along with the
                        // matched settings.
                        view.onOpenMetalAccountSuccess(depositCalcSettings);
                    }
                });
    }
}
