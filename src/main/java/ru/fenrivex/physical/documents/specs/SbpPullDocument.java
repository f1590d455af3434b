/*
 * Supplies the full three-step flow for an SBP pull request: an entry fragment built from the
 * default values, then a sign fragment and a signed-result fragment that both take the same
 * DocumentDraft. The button text is fixed to the me2me sign label, while SbpPullSpec declares
 * sbp_save_title as its default action title.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpPullSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpPullSignedDocumentFragment;

class SbpPullDocument extends AbstractDocument {

    SbpPullDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public SbpPullFragment createDocumentFragment() {
        return SbpPullFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpPullSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpPullSignedDocumentFragment.newInstance(draft);
    }

    @Override
    public int getActionTitle() {
        return R.string.me2me_sign_button;
    }
}
