/*
 * Document for transfers by phone. Its editing step is a TransferByPhoneFragment built from the
 * default values given at construction.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.TransferByPhoneFragment;

class TransferByPhoneDocument extends AbstractDocument {

    public TransferByPhoneDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public TransferByPhoneFragment createDocumentFragment() {
        return TransferByPhoneFragment.newInstance(getDefaultValues());
    }
}
