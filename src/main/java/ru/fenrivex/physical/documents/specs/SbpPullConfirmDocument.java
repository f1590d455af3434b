package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullConfirmFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpPullConfirmSignedDocumentFragment;

/**
 * Builds the screens for confirming an SBP pull: the entry fragment from the default values and
 * the result fragment from the DocumentDraft. There is no createStepTwoFragment override, so
 * whatever AbstractDocument provides for the sign step applies. createDocumentFragment narrows its
 * return type to SbpPullConfirmFragment, so callers that hold this class get the concrete fragment
 * without a cast.
 */
class SbpPullConfirmDocument extends AbstractDocument {

    SbpPullConfirmDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public SbpPullConfirmFragment createDocumentFragment() {
        return SbpPullConfirmFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpPullConfirmSignedDocumentFragment.newInstance(draft);
    }

    @Override
    public int getActionTitle() {
        return R.string.me2me_sign_button;
    }
}
