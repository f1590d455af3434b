/*
 * Account-transfer document that passes the default values held by the base class to
 * AccountTransferFragment, so the values given at creation are handed on to the form.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.AccountTransferFragment;

class AccountTransferDocument extends AbstractDocument {

    AccountTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public AccountTransferFragment createDocumentFragment() {
        return AccountTransferFragment.newInstance(getDefaultValues());
    }

}
