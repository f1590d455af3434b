/*
 * Spec for the identical-edit document: it gives the shared edit type key, the edit title and the
 * next label, creates the document and turns off scheduled payment.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpEditIdenticalSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        // Same key as the regular edit and delete specs; this spec differs from the regular edit
        // spec only in the document it creates.
        return "sbp_edit_subscription";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpEditIdenticalSubscriptionDocument(this, defaultValues);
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
