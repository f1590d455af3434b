/*
 * Read-only deletion form for a subscription. newInstance wraps the chosen subscription's values
 * in the arguments and loadTemplate hands them to the presenter, which builds the model. The
 * presenter is injected and attached on attach and detached on detach.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpDeleteSubscriptionModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

/**
 * Read-only form of a subscription chosen for deletion in the subscription list.
 */
public class SbpDeleteSubscriptionFragment extends AbstractDocumentFragment<SbpDeleteSubscriptionModel> {

    @Inject
    SbpDeleteSubscriptionPresenter presenter;

    /**
     * The values are wrapped under "default_values", where loadTemplate reads them back.
     */
    public static SbpDeleteSubscriptionFragment newInstance(Bundle values) {
        Bundle args = new Bundle();
        args.putBundle(ARG_DEFAULT_VALUES, values);

        SbpDeleteSubscriptionFragment fragment = new SbpDeleteSubscriptionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Unlike the signing fragments, injection follows super.onActivityAttach; presenter stays
        // null until inject returns and must not be used before then.
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching after super mirrors the attach in onActivityAttach, so the presenter is bound
        // only while the fragment is attached.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        // Reads back the same Bundle that newInstance stored under ARG_DEFAULT_VALUES.
        return presenter.loadTemplate(getArguments().getBundle(ARG_DEFAULT_VALUES));
    }

    @Override
    protected SbpDeleteSubscriptionPresenter getPresenter() {
        return presenter;
    }
}
