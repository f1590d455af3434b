/*
 * Document for creating an SBP subscription, mapping the entry, signing and result steps to their
 * create fragments; the two later steps are built from the draft produced on entry.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.create.SbpCreateSubscriptionSigningFragment;

class SbpCreateSubscriptionDocument extends AbstractDocument {

    SbpCreateSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public SbpCreateSubscriptionFragment createDocumentFragment() {
        // The return type is narrowed to the concrete fragment, so code holding this class gets
        // SbpCreateSubscriptionFragment without a cast.
        return SbpCreateSubscriptionFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // Signing and result fragments take the draft, not the default values.
        return SbpCreateSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpCreateSubscriptionSignedFragment.newInstance(draft);
    }
}
