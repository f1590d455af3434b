/*
 * Holds an external transfer document created by ExternalTransferSpec. It opens its form by
 * passing the stored default values to ExternalTransferFragment, and everything else comes from
 * AbstractDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.ExternalTransferFragment;

class ExternalTransferDocument extends AbstractDocument {
    ExternalTransferDocument(IDocumentSpec spec, Bundle defValues) {
        super(spec, defValues);
    }

    @Override
    public ExternalTransferFragment createDocumentFragment() {
        return ExternalTransferFragment.newInstance(getDefaultValues());
    }
}
