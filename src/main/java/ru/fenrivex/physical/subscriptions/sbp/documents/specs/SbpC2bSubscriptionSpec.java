/*
 * Keeps every setting of the QR transfer spec and only replaces the document it creates with the
 * C2B subscription document.
 */
package ru.fenrivex.physical.subscriptions.sbp.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpQrTransferSpec;

public class SbpC2bSubscriptionSpec extends SbpQrTransferSpec {
    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpC2bSubscriptionDocument(this, defaultValues);
    }
}
