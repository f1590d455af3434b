/*
 * Shows the external transfer form. newInstance stores the default values; attaching injects
 * ExternalTransferPresenter and attaches to it; loadTemplate starts both the optional warning
 * request and the template load.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class ExternalTransferFragment extends
        AbstractDocumentFragment {
    @Inject
    ExternalTransferPresenter presenter;

    public static ExternalTransferFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        // values is stored as given, so loadTemplate may pass a null defaults bundle to the
        // presenter.
        args.putBundle("default_values", values);
        ExternalTransferFragment fragment = new ExternalTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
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

        // The warning subscription goes to addSubscription, and only the template subscription is
        // returned to the caller.
        addSubscription(presenter.getTransferWarning());

        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
