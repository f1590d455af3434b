/*
 * Represents an incoming payment that can be shown but not created. Asking it for a creation
 * fragment throws a RuntimeException on every call.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;

class InpaymentDocument extends AbstractDocument {
    InpaymentDocument(IDocumentSpec spec, Bundle defValues) {
        super(spec, defValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        throw new RuntimeException("Inpayment creation not allowed");
    }
}
