/*
 * Result screen for the new-subscription petition, reusing the shared subscription result layout
 * and adding no identifier row.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.create;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Result of the new-subscription petition, with the merchant redirect countdown when the QR code
 * carried a redirect URL.
 */
public class SbpCreateSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment {

    /**
     * The draft is assigned to the inherited field directly, not passed through the fragment's
     * arguments.
     */
    public static SbpCreateSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpCreateSubscriptionSignedFragment fragment = new SbpCreateSubscriptionSignedFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        // A subscription petition has no SBP operation id
    }
}
