/*
 * Reuses the document sign screen as a confirmation step. On attach it injects and attaches its
 * presenter and takes the host as Callbacks if the host implements them. It shows the content at
 * once instead of requesting a code. The pay button hands the same draft back to the host, which
 * decides what follows.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;

/**
 * Shown when the phone in the SBP settings form differs from the one registered for SBP: the
 * customer checks the new settings, phone included, and confirms them. Nothing is signed here;
 * the host then goes on to the ordinary sign step with the same draft.
 */
public class SbpVerifyFragment extends BaseDocumentSignFragment {

    /**
     * Must be implemented by the host activity.
     */
    public interface Callbacks {
        /**
         * Receives the draft object the fragment was created with, unchanged.
         */
        void onPhoneVerified(DocumentDraft draft);
    }

    @Inject
    SbpVerifyPresenter presenter;

    private Callbacks verifyCallbacks;

    public static SbpVerifyFragment newInstance(DocumentDraft draft) {
        SbpVerifyFragment fragment = new SbpVerifyFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injected before super, unlike SbpayAccountsFragment, so presenter is already set if the
        // base attach code calls getPresenter.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
        // A host that does not implement Callbacks leaves verifyCallbacks null, and the pay button
        // then does nothing.
        if (activity instanceof Callbacks) {
            verifyCallbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment never calls into the activity it has left.
        verifyCallbacks = null;
    }

    @Override
    protected SbpVerifyPresenter getPresenter() {
        return presenter;
    }

    /**
     * No pre-sign here: the code is asked for by the sign step that follows, so the code field
     * and its retry button stay hidden.
     */
    @Override
    protected void startRequest() {
        lce.showContent();
    }

    @Override
    protected void onButtonPayClick() {
        // Null after detach or with a host lacking Callbacks; the click is then ignored.
        if (verifyCallbacks != null) {
            verifyCallbacks.onPhoneVerified(documentDraft);
        }
    }
}
