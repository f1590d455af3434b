/*
 * Maps the server's final signing status onto the SBP draft's final and rejected flags, then
 * continues the inherited sign-complete flow.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.sign.BaseDocumentSignFragment;

public abstract class AbstractSbpSubscriptionSigningFragment extends BaseDocumentSignFragment {

    protected void onSignComplete(String status) {
        // The comparison ignores case. "rejected" sets both flags, "processed" sets only final,
        // and any other value, including null, clears both.
        if ("rejected".equalsIgnoreCase(status)) {
            ((SbpDocumentDraft) documentDraft).isFinal = true;
            ((SbpDocumentDraft) documentDraft).isRejected = true;
        } else if ("processed".equalsIgnoreCase(status)) {
            ((SbpDocumentDraft) documentDraft).isFinal = true;
            ((SbpDocumentDraft) documentDraft).isRejected = false;
        } else {
            ((SbpDocumentDraft) documentDraft).isFinal = false;
            ((SbpDocumentDraft) documentDraft).isRejected = false;
        }
        // The flags are set first so they are already in place when the inherited handler runs.
        onSignComplete();
    }

}
