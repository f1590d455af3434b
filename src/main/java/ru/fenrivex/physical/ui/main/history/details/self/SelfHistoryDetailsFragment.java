/*
 * Screen for a payment's history details that relies on the shared base fragment for layout:
 * newInstance passes the payment and the multistep flag through processCommonArguments, and
 * onCreate injects the presenter and then attaches the fragment to it.
 */
package ru.fenrivex.physical.ui.main.history.details.self;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class SelfHistoryDetailsFragment extends AbstractHistoryDetailsFragment {
    public static final String RUB = "RUB";

    @Inject SelfHistoryDetailsPresenter presenter;

    public static SelfHistoryDetailsFragment newInstance(AbstractPayment payment, boolean multistep) {
        return processCommonArguments(payment, new SelfHistoryDetailsFragment(), multistep);
    }

    @Override protected SelfHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because getPresenter returns the injected field, which is null
        // until this runs.
        App.injector().inject(this);
        getPresenter().attach(this);
    }



    @Override protected void addFieldsBlock(Payment payment, boolean multistep) {

    }
}
