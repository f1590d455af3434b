/*
 * Supplies the three screens of the flow for adding an allowed bank. The first is an input
 * fragment built from the default values; the sign step and the result step are both built from
 * the same DocumentDraft. The class is package-private, so it can only be created from this
 * package, as SbpPullAddAllowedBankSpec.createDocument does.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpPullAddAllowedBankFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.SbpAddAllowedBankSignDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpAddAllowedBankSignedDocumentFragment;

class SbpPullAddAllowedBankDocument extends AbstractDocument {

    SbpPullAddAllowedBankDocument(IDocumentSpec spec, Bundle defaultArgs) {
        super(spec, defaultArgs);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return SbpPullAddAllowedBankFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return SbpAddAllowedBankSignDocumentFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpAddAllowedBankSignedDocumentFragment.newInstance(draft);
    }

    /**
     * Sets the button text for this document to the me2me sign label, while
     * SbpPullAddAllowedBankSpec declares sbp_transfer_continue_button as its default action title.
     */
    @Override
    public int getActionTitle() {
        return R.string.me2me_sign_button;
    }
}
