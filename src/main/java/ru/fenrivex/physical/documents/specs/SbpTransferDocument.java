/*
 * Provides the screens of an SBP transfer: the entry fragment built from the default values, then
 * the sign fragment and the signed-result fragment, the last two taking the same DocumentDraft.
 * Unlike the pull documents it keeps IDocumentFragment as the entry return type and overrides no
 * action title, so getActionTitle is inherited from AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;

class SbpTransferDocument extends AbstractDocument {

    SbpTransferDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpSignedDocumentFragment.newInstance(draft);
    }
}
