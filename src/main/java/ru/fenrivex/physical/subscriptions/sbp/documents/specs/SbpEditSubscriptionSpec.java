/*
 * Spec for the regular edit document: it gives the type key, the edit title and the next label,
 * creates the edit document and turns off scheduled payment.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpEditSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        // Shared with the identical-edit and delete specs, so the created document, not this key,
        // tells them apart.
        return "sbp_edit_subscription";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpEditSubscriptionDocument(this, defaultValues);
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
