/*
 * Holds an internal transfer document created by InternalTransferSpec. It opens its form by
 * passing the stored default values to InternalTransferFragment, and the rest comes from
 * AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragment;

class InternalTransferDocument extends AbstractDocument {
    InternalTransferDocument(IDocumentSpec spec, Bundle defValues) {
        super(spec, defValues);
    }

    @Override
    public InternalTransferFragment createDocumentFragment() {
        return InternalTransferFragment.newInstance(getDefaultValues());
    }
}
