/*
 * Document for deleting an SBP subscription, mapping the entry, signing and result steps to their
 * delete fragments; the entry step reads default values and the later two read the draft.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.delete.SbpDeleteSubscriptionSigningFragment;

class SbpDeleteSubscriptionDocument extends AbstractDocument {

    SbpDeleteSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public SbpDeleteSubscriptionFragment createDocumentFragment() {
        // The narrowed return type hands callers the concrete delete fragment, seeded with the
        // spec's default values.
        return SbpDeleteSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Signing and result fragments are built from the draft, not from the default values.
        return SbpDeleteSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpDeleteSubscriptionSignedFragment.newInstance(draft);
    }
}
