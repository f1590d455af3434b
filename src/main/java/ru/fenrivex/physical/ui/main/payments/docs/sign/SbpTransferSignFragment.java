/*
 * Binds the SBP polling sign step to SbpTransferSignPresenter without changing any view code.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of an SBP transfer by phone; after signing the presenter polls the transfer status.
 */
public class SbpTransferSignFragment extends AbstractSbpPollingSignFragment {

    @Inject
    SbpTransferSignPresenter presenter;

    /**
     * Accepts any DocumentDraft, but the presenter's status request reads sbpOperationId from an
     * SbpDocumentDraft.
     */
    public static SbpTransferSignFragment newInstance(DocumentDraft draft) {
        SbpTransferSignFragment fragment = new SbpTransferSignFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injected first: the base fields (Picasso, SMS retriever) are used as soon as the view is
        // built.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    /**
     * Returns null before onActivityAttach has injected the presenter.
     */
    @Override
    protected SbpTransferSignPresenter getPresenter() {
        return presenter;
    }
}
