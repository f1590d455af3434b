/*
 * Spec for the create-subscription document: it names the type, picks the title and action label,
 * creates the matching document and turns off scheduled payment.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpCreateSubscriptionSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        // Among the specs here this is the only one using this type key; the others share a single
        // key.
        return "sbp_create_subscription";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbp_subscription_edit);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpCreateSubscriptionDocument(this, defaultValues);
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
