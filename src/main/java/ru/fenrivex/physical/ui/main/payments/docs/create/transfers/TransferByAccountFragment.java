/*
 * Hosts the transfer-by-account document form. newInstance stores the default values in the
 * arguments, and loadTemplate passes them to the injected TransferByAccountPresenter, which builds
 * the form model. The presenter is injected and attached when the activity attaches and is
 * detached in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class TransferByAccountFragment extends AbstractDocumentFragment {
    public static TransferByAccountFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);

        TransferByAccountFragment fragment = new TransferByAccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    TransferByAccountPresenter presenter;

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
        // The presenter may rewrite the purpose entry of this Bundle in place, so the fragment
        // arguments then hold the trimmed text.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    public TransferByAccountPresenter getPresenter() {
        return presenter;
    }
}
