/*
 * Builds the plain history-details screen. newInstance packs the payment and the fee-block flag
 * through the shared argument helper, and onCreate injects the presenter and then attaches this
 * fragment to it; everything shown on screen comes from AbstractHistoryDetailsFragment.
 */
package ru.fenrivex.physical.ui.main.history.details.base;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class BaseHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    @Inject
    BaseHistoryDetailsPresenter presenter;

    public static BaseHistoryDetailsFragment newInstance(AbstractPayment payment, boolean needShowFeeBlock) {
        return processCommonArguments(payment, new BaseHistoryDetailsFragment(), needShowFeeBlock);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before attach below, because the presenter field stays null until
        // App.injector() fills it.
        App.injector().inject(this);

        getPresenter().attach(this);
    }

    @Override
    protected BaseHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

}
