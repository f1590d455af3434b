/*
 * Budget-transfer document that hands the default values from the base class to
 * BudgetTransferFragment; the sign and result steps are inherited.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.BudgetTransferFragment;

class BudgetTransferDocument extends AbstractDocument {

    BudgetTransferDocument(IDocumentSpec spec, Bundle defaultValues) {
        super(spec, defaultValues);
    }

    @Override
    public BudgetTransferFragment createDocumentFragment() {
        return BudgetTransferFragment.newInstance(getDefaultValues());
    }

}
