/*
 * Shows the outcome of a signed change petition from the draft passed to newInstance; the only
 * thing it changes in the base is leaving the identifier section empty.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Result of the petition that changes a subscription (also reached from the identical-subscription
 * screen), with the merchant redirect countdown when a redirect URL was given.
 */
public class SbpEditSubscriptionSignedFragment extends AbstractSbpSubscriptionSignedFragment {

    public static SbpEditSubscriptionSignedFragment newInstance(DocumentDraft draft) {
        SbpEditSubscriptionSignedFragment fragment = new SbpEditSubscriptionSignedFragment();
        // The draft goes straight into the field; it is not stored in fragment arguments.
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void addIdentifierInfo(PmLayoutBuilder builder) {
        // A subscription petition has no SBP operation id
    }
}
