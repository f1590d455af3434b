/*
 * Connects the generic sign step to DefaultDocumentSignPresenter. The fragment is built from a
 * draft, injected when it attaches to an activity, and gives its presenter to
 * BaseDocumentSignFragment through getPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Step two of a document signed through the XML API: fee, pre-sign, one-time code or fingerprint,
 * sign.
 */
public class DefaultDocumentSignFragment extends BaseDocumentSignFragment {

    /**
     * Set in onActivityAttach by App.injector(), so the field is null before the fragment
     * attaches.
     */
    @Inject
    DefaultDocumentSignPresenter presenter;

    public static IDocumentSignFragment newInstance(DocumentDraft documentDraft) {
        DefaultDocumentSignFragment fragment = new DefaultDocumentSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection comes before attach, since presenter is null until then; BaseDocumentSignFragment
        // detaches it in onDetach.
        App.injector().inject(this);
        presenter.attach(this);
    }

    /**
     * Returns null if called before onActivityAttach has run the injection.
     */
    @Override
    protected DefaultDocumentSignPresenter getPresenter() {
        return presenter;
    }
}
