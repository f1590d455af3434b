/*
 * Sign step for the new-subscription petition, which injects itself, attaches its presenter and
 * exposes it to the subscription signing base through getPresenter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSigningFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of the new-subscription petition.
 */
public class SbpCreateSubscriptionSigningFragment extends AbstractSbpSubscriptionSigningFragment {

    @Inject
    SbpCreateSubscriptionSigningPresenter presenter;

    public static SbpCreateSubscriptionSigningFragment newInstance(DocumentDraft draft) {
        SbpCreateSubscriptionSigningFragment fragment = new SbpCreateSubscriptionSigningFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection runs before super.onActivityAttach so the base sign fields and the presenter
        // are set first; presenter.attach follows once both are done.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpCreateSubscriptionSigningPresenter getPresenter() {
        return presenter;
    }
}
