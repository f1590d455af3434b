/*
 * Revoke document for a currency transfer: the form gets the default values, and signing goes
 * through DefaultJsonDocumentSignFragment built from the draft. The result step is not overridden,
 * so the one inherited from AbstractDocument applies, unlike in CurrencyTransferDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CurrencyTransferRevokeFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.DefaultJsonDocumentSignFragment;

class CurrencyTransferRevokeDocument extends AbstractDocument {

    CurrencyTransferRevokeDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return CurrencyTransferRevokeFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return DefaultJsonDocumentSignFragment.newInstance(draft);
    }

}
