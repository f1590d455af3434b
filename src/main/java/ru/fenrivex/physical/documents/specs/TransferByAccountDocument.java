/*
 * Document for transfers by account. Its editing step is a TransferByAccountFragment built from
 * the default values given at construction.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByAccountFragment;

class TransferByAccountDocument extends AbstractDocument {
    TransferByAccountDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public TransferByAccountFragment createDocumentFragment() {
        return TransferByAccountFragment.newInstance(getDefaultValues());
    }
}
