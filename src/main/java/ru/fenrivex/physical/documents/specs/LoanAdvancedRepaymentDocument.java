/*
 * Holds a loan and the partial flag given by LoanAdvancedRepaymentSpec, and hands both to
 * LoanAdvancedRepaymentFragment when the form is opened.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanAdvancedRepaymentFragment;
import ru.cytanex.api.model.Loan;

class LoanAdvancedRepaymentDocument extends AbstractDocument {
    private final Loan loan;
    private final boolean partial;

    LoanAdvancedRepaymentDocument(IDocumentSpec spec, Loan loan, boolean partial) {
        // Passes no default values; everything the form gets comes from the loan and the flag.
        super(spec, null);
        this.loan = loan;
        this.partial = partial;
    }

    @Override
    public LoanAdvancedRepaymentFragment createDocumentFragment() {
        return LoanAdvancedRepaymentFragment.newInstance(loan, partial);
    }
}
