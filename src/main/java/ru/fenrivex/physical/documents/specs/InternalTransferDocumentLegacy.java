/*
 * Same as InternalTransferDocument except that its form is InternalTransferFragmentLegacy.
 * InternalTransferSpecLegacy creates these, and the corporate and physical internal transfer specs
 * extend that spec.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.InternalTransferFragmentLegacy;

class InternalTransferDocumentLegacy extends AbstractDocument {
    InternalTransferDocumentLegacy(IDocumentSpec spec, Bundle defValues) {
        super(spec, defValues);
    }

    @Override
    public InternalTransferFragmentLegacy createDocumentFragment() {
        return InternalTransferFragmentLegacy.newInstance(getDefaultValues());
    }
}
