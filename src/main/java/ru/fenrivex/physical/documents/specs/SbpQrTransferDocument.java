/*
 * Provides the screens for a transfer made through an SBP QR code: the entry fragment from the
 * default values, then a sign fragment and a signed-result fragment that both take the same
 * DocumentDraft. It overrides no action title, so getActionTitle is whatever AbstractDocument
 * returns.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpQrTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpQrSignedDocumentFragment;

class SbpQrTransferDocument extends AbstractDocument {

    SbpQrTransferDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpQrTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpQrTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpQrSignedDocumentFragment.newInstance(draft);
    }
}
