/*
 * Holds a P2p transfer document whose data Bundle becomes its default values, and opens
 * P2pTransferFragment with those values.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.p2p.P2pTransferFragment;

class P2pTransferDocument extends AbstractDocument {
    P2pTransferDocument(IDocumentSpec spec, Bundle data) {
        super(spec, data);
    }

    @Override
    public P2pTransferFragment createDocumentFragment() {
        return P2pTransferFragment.newInstance(getDefaultValues());
    }
}
