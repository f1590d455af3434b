/*
 * Holds the deletion draft to sign and wires in its presenter when attached to an activity; the
 * base sign fragment drives signing through the presenter this class returns.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSigningFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of the petition that deletes a subscription.
 */
public class SbpDeleteSubscriptionSigningFragment extends AbstractSbpSubscriptionSigningFragment {

    @Inject
    SbpDeleteSubscriptionSigningPresenter presenter;

    public static SbpDeleteSubscriptionSigningFragment newInstance(DocumentDraft draft) {
        SbpDeleteSubscriptionSigningFragment fragment = new SbpDeleteSubscriptionSigningFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection runs first, so the presenter and the base's injected fields are set before the
        // base's attach code and before attach(this) uses them.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpDeleteSubscriptionSigningPresenter getPresenter() {
        return presenter;
    }
}
