/*
 * Supplies the screens for updating the bank list allowed for SBP pulls: an entry fragment created
 * without arguments and a signed-result fragment built from the DocumentDraft. The sign step is
 * inherited from AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListFragment;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpUpdatePullBankListSignedFragment;

class SbpUpdatePullBankListDocument extends AbstractDocument {

    /**
     * Takes no bundle and always passes null to the base constructor, so no caller arguments can
     * reach this document.
     */
    SbpUpdatePullBankListDocument(IDocumentSpec spec) {
        super(spec, null);
    }

    @Override
    public SbpUpdatePullBankListFragment createDocumentFragment() {
        return SbpUpdatePullBankListFragment.newInstance();
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpUpdatePullBankListSignedFragment.newInstance(draft);
    }

    /**
     * Uses the next label as the button text, while SbpUpdatePullBankListSpec declares
     * sbp_save_title as its default action title.
     */
    @Override
    public int getActionTitle() {
        return R.string.next;
    }
}
