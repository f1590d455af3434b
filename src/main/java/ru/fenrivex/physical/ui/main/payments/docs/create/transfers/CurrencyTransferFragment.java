/*
 * Shows the currency transfer form and forwards its default values to CurrencyTransferPresenter.
 * Unlike the exchange and external transfer screens, it starts no warning request, and it lets the
 * presenter block payment creation.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.CurrencyTransferModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class CurrencyTransferFragment extends
        AbstractDocumentFragment<CurrencyTransferModel> {
    @Inject
    CurrencyTransferPresenter presenter;

    public static CurrencyTransferFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        // A null argument is replaced by an empty Bundle, so loadTemplate always passes a non-null
        // defaults bundle.
        args.putBundle("default_values", values == null ? new Bundle() : values);
        CurrencyTransferFragment fragment = new CurrencyTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because presenter is unset until then.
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
        // получаем параметры
        Bundle args = getArguments();
        Bundle defaultValues = args.getBundle("default_values");

        return presenter.loadTemplate(defaultValues);
    }

    /**
     * платеж создается, только если презентер это разрешает
     */
    @Override
    public void createPayment() {
        // When canCreatePayment returns false, the method returns without reaching the base
        // createPayment.
        if (presenter.canCreatePayment()) {
            super.createPayment();
        }
    }

    /**
     * Returns the concrete presenter type, which is narrower than the base declaration.
     */
    @Override
    protected CurrencyTransferPresenter getPresenter() {
        return presenter;
    }
}
