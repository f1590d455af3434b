/*
 * Holds the change-petition draft to sign and injects its presenter when attached to an activity;
 * the base sign fragment performs signing through the presenter returned here.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSigningFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of the petition that changes a subscription.
 */
public class SbpEditSubscriptionSigningFragment extends AbstractSbpSubscriptionSigningFragment {

    @Inject
    SbpEditSubscriptionSigningPresenter presenter;

    public static SbpEditSubscriptionSigningFragment newInstance(DocumentDraft draft) {
        SbpEditSubscriptionSigningFragment fragment = new SbpEditSubscriptionSigningFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injecting first means the presenter and the base's injected fields are already set when
        // the base's attach code runs and when attach(this) is called.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpEditSubscriptionSigningPresenter getPresenter() {
        return presenter;
    }
}
