/*
 * Shows the outcome of a signed deletion petition from the draft it is given; its only change to
 * the base is an identifier section with nothing added.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.delete;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Result of the petition that deletes a subscription.
 */
public class SbpDeleteSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment {

    public static SbpDeleteSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpDeleteSubscriptionSignedFragment fragment = new SbpDeleteSubscriptionSignedFragment();
        // The draft is assigned straight to the field rather than passed through fragment
        // arguments.
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        // A subscription petition has no SBP operation id
    }
}
