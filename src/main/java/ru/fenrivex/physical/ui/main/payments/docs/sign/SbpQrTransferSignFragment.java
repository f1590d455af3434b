/*
 * Binds the SBP polling sign step to SbpQrTransferSignPresenter. It overrides no view code, so
 * amounts and titles come from AbstractSbpPollingSignFragment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of an SBP payment by QR code (C2B); after signing the presenter polls the payment
 * status.
 */
public class SbpQrTransferSignFragment extends AbstractSbpPollingSignFragment {

    @Inject
    SbpQrTransferSignPresenter presenter;

    public static SbpQrTransferSignFragment newInstance(DocumentDraft draft) {
        SbpQrTransferSignFragment fragment = new SbpQrTransferSignFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injected before super.onActivityAttach, so the presenter and base fields are set while
        // the base attach runs. The presenter is attached only after that.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpQrTransferSignPresenter getPresenter() {
        return presenter;
    }
}
