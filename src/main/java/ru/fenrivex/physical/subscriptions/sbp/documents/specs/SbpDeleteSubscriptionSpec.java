/*
 * Spec for the delete-subscription document: it gives the type key, the delete title and the next
 * label, creates the delete document and turns off scheduled payment.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpDeleteSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        // Both edit specs return this same type string, so the key alone does not single out
        // deletion.
        return "sbp_edit_subscription";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_delete);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpDeleteSubscriptionDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.next;
    }
}
