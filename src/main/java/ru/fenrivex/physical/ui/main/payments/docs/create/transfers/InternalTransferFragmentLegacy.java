/*
 * Follows the same life cycle as the internal transfer screen but is bound to
 * InternalTransferPresenterLegacy. newInstance puts the default values into the arguments, the
 * presenter is injected and attached when an activity attaches, it is detached in onDetach, and
 * loadTemplate passes the defaults to it.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class InternalTransferFragmentLegacy extends AbstractDocumentFragment {

    @Inject InternalTransferPresenterLegacy presenter;

    public static InternalTransferFragmentLegacy newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);
        InternalTransferFragmentLegacy fragment = new InternalTransferFragmentLegacy();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // The field is filled here, so it is non-null before attach.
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
        // Relies on the fragment having been created through newInstance, which sets the
        // arguments. A null defaults bundle is passed on as it is.
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}
