/*
 * Shows a card-to-card transfer screen that receives its presenter by injection when it is
 * attached to an activity, and detaches the presenter on its own detach. newInstance stores the
 * caller's default values under "default_values", and loadTemplate reads them back and asks the
 * presenter to build the model from them.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.p2p;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class P2pTransferFragment extends AbstractDocumentFragment {
    @Inject
    P2pTransferPresenter presenter;

    public static P2pTransferFragment newInstance(Bundle defaultValues) {
        final Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        final P2pTransferFragment f = new P2pTransferFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because presenter is null until it runs.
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
        // Relies on the arguments set by newInstance.
        final Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?,?> getPresenter() {
        return presenter;
    }
}
