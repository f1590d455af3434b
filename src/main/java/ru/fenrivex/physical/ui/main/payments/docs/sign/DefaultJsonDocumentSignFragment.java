/*
 * Generic sign step bound to DefaultJsonSignPresenter, so pre-sign and sign go through the JSON
 * API. CurrencyTransferSignFragment extends this class and reuses its wiring.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Step two of a petition saved through the JSON API; the petition is pre-signed and signed by its
 * id and item code.
 */
public class DefaultJsonDocumentSignFragment extends BaseDocumentSignFragment {

    /**
     * Filled in onActivityAttach after the base attach has run; it is null until then.
     */
    @Inject
    DefaultJsonSignPresenter presenter;

    public static IDocumentSignFragment newInstance(DocumentDraft documentDraft) {
        DefaultJsonDocumentSignFragment fragment = new DefaultJsonDocumentSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Subclasses are injected through this type, which is all they need.
        App.injector().inject(this);
        presenter.attach(this);
    }

    /**
     * Subclasses get this same JSON presenter unless they override the method again.
     */
    @Override
    protected DefaultJsonSignPresenter getPresenter() {
        return presenter;
    }
}
