/*
 * Result screen for a C2B payment with subscription, reusing the shared subscription result layout
 * and adding no identifier row.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.c2b;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Result of a C2B payment with subscription: the payment state, then the merchant redirect
 * countdown when the QR code carried a redirect URL.
 */
public class SbpC2bSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment {

    /**
     * The draft goes straight into the inherited field, not into the fragment's arguments Bundle.
     */
    public static SbpC2bSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpC2bSubscriptionSignedFragment fragment = new SbpC2bSubscriptionSignedFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        // QR payments carry no SBP operation id, as in SbpQrSignedDocumentFragment
    }
}
