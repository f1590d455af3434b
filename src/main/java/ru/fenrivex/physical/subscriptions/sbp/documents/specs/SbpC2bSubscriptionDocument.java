/*
 * Document for the SBP C2B subscription flow. It gives the form three screens in order: an entry
 * fragment built from the default values, then signing and result fragments that each receive the
 * draft made by the entry step.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSignedFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.c2b.SbpC2bSubscriptionSigningFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpQrTransferFragment;

class SbpC2bSubscriptionDocument extends AbstractDocument {

    SbpC2bSubscriptionDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        // Entry uses the QR transfer fragment; only the signing and result steps use subscription
        // fragments.
        return SbpQrTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        // The draft passed here is the one produced after the entry step.
        return SbpC2bSubscriptionSigningFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return SbpC2bSubscriptionSignedFragment.newInstance(draft);
    }
}
