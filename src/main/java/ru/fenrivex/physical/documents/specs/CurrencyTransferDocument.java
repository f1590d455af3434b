/*
 * Currency-transfer document that replaces every step: the form gets the default values, signing
 * is CurrencyTransferSignFragment and the result is CurrencySignedDocumentFragment. Both later
 * steps are built from the draft. The return types are the generic fragment interfaces, so callers
 * see no concrete fragment class.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyTransferFragment;
import ru.fenrivex.physical.ui.main.payments.docs.sign.CurrencyTransferSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.verify.CurrencySignedDocumentFragment;

class CurrencyTransferDocument extends AbstractDocument {

    CurrencyTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public IDocumentFragment createDocumentFragment() {
        return CurrencyTransferFragment.newInstance(getDefaultValues());
    }

    @Override
    public IDocumentSignFragment createStepTwoFragment(DocumentDraft draft) {
        return CurrencyTransferSignFragment.newInstance(draft);
    }

    @Override
    public IDocumentSignedFragment createStepResultFragment(DocumentDraft draft) {
        return CurrencySignedDocumentFragment.newInstance(draft);
    }

}
