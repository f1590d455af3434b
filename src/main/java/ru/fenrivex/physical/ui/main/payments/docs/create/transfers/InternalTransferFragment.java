/*
 * Screen for an internal transfer. newInstance stores the caller's default values in the
 * arguments. Attaching to an activity injects and attaches the presenter, onDetach detaches it,
 * and loadTemplate hands the stored defaults to the presenter to build the form model.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class InternalTransferFragment extends AbstractDocumentFragment {

    @Inject InternalTransferPresenter presenter;


    public static InternalTransferFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        // loadTemplate reads this value back under the same "default_values" key, so change both
        // together.
        args.putBundle("default_values", defaultValues);
        InternalTransferFragment fragment = new InternalTransferFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, otherwise the presenter field would still be null
        // when attach is called.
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
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}
