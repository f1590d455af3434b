/*
 * Sign step for a C2B payment with subscription, which injects itself, attaches the presenter and
 * hands that presenter to the polling sign base through getPresenter.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.AbstractSbpPollingSignFragment;

/**
 * Sign step of a QR (C2B) payment that also sets up a subscription; the payment status is polled
 * after signing, as for an ordinary QR payment.
 */
public class SbpC2bSubscriptionSigningFragment extends AbstractSbpPollingSignFragment {

    @Inject
    SbpC2bSubscriptionSigningPresenter presenter;

    /**
     * As on the result screen, the draft is assigned to the field rather than put into arguments.
     */
    public static SbpC2bSubscriptionSigningFragment newInstance(DocumentDraft draft) {
        SbpC2bSubscriptionSigningFragment fragment = new SbpC2bSubscriptionSigningFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injection runs first, so the Picasso and SMS retriever fields and the presenter are set
        // before super.onActivityAttach runs; the create-subscription form fragment injects after
        // super instead. presenter.attach comes last, once both steps are done.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpC2bSubscriptionSigningPresenter getPresenter() {
        return presenter;
    }
}
