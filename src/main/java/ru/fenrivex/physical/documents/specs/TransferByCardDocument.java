/*
 * Document for transfers by card. Its editing step is a TransferByCardFragment built from the
 * default values given at construction.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByCardFragment;

class TransferByCardDocument extends AbstractDocument {
    TransferByCardDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public TransferByCardFragment createDocumentFragment() {
        return TransferByCardFragment.newInstance(getDefaultValues());
    }
}
