/*
 * Shows the currency exchange form. newInstance packs the source currency, target currency, target
 * account and default values into the arguments. Once attached to an activity, the fragment
 * injects its presenter and attaches to it; loadTemplate reads the arguments back and hands them
 * to that presenter. The presenter is detached again in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class CurrencyExchangeFragment extends
        AbstractDocumentFragment {
    /**
     * newInstance and loadTemplate share these argument keys; if only one side changes,
     * loadTemplate reads null.
     */
    private static final String ARG_CURRENCY_FROM = "currency_from";
    private static final String ARG_CURRENCY_TO = "currency_to";
    private static final String ARG_ACCOUNT_TO = "to_account";

    @Inject
    CurrencyExchangePresenter presenter;

    public static CurrencyExchangeFragment newInstance(String currencyFrom,
                                                       String currencyTo,
                                                       String toAccount,
                                                       Bundle values) {
        Bundle args = new Bundle();
        // Any of these values may be null. A null currency or account reaches the presenter
        // unchanged, where it removes the matching restriction from the asset filters.
        args.putBundle("default_values", values);
        args.putString(ARG_CURRENCY_FROM, currencyFrom);
        args.putString(ARG_CURRENCY_TO, currencyTo);
        args.putString(ARG_ACCOUNT_TO, toAccount);
        CurrencyExchangeFragment fragment = new CurrencyExchangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to run before attach, because presenter is unset until then.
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
        Bundle args = getArguments();
        Bundle defaultValues = args.getBundle("default_values");
        String currencyFrom = args.getString(ARG_CURRENCY_FROM);
        String currencyTo = args.getString(ARG_CURRENCY_TO);
        String toAccount = args.getString(ARG_ACCOUNT_TO);

        // The warning subscription goes to addSubscription, and only the template subscription is
        // returned.
        addSubscription(presenter.getTransferWarning());

        return presenter.loadTemplate(currencyFrom, currencyTo, toAccount, defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
