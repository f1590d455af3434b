/*
 * Hosts the metal exchange document form. newInstance packs the source currency, target currency
 * and default values into the fragment arguments, and loadTemplate later hands all three to
 * MetalExchangePresenter. The presenter is injected and attached when the activity attaches and is
 * detached in onDetach, so it is only usable between those two callbacks.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

/**
 * Обменники.
 */
public class MetalExchangeFragment extends AbstractDocumentFragment {
    private static final String ARG_CURRENCY_FROM = "currency_from";
    private static final String ARG_CURRENCY_TO = "currency_to";

    /**
     * Either currency may be null; the presenter then applies no currency filter on that side.
     */
    public static MetalExchangeFragment newInstance(String currencyFrom, String currencyTo, Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        args.putString(ARG_CURRENCY_FROM, currencyFrom);
        args.putString(ARG_CURRENCY_TO, currencyTo);

        MetalExchangeFragment fragment = new MetalExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    MetalExchangePresenter presenter;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because presenter is null until this line runs.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // Relies on the arguments set by newInstance; Bundle.getString returns null for a missing
        // currency key, which the presenter treats as any currency.
        Bundle args = getArguments();
        Bundle defaultValues = args.getBundle("default_values");
        String currencyFrom = args.getString(ARG_CURRENCY_FROM);
        String currencyTo = args.getString(ARG_CURRENCY_TO);
        return presenter.loadTemplate(currencyFrom, currencyTo, defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
