/*
 * Represents the loan opening petition. It carries no defaults or data of its own and opens a
 * LoanOpeningPetitionFragment built with no arguments.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanOpeningPetitionFragment;

class LoanIssueDocument extends AbstractDocument {
    LoanIssueDocument(IDocumentSpec spec) {
        super(spec, null);
    }

    @Override
    public LoanOpeningPetitionFragment createDocumentFragment() {
        return LoanOpeningPetitionFragment.newInstance();
    }
}
