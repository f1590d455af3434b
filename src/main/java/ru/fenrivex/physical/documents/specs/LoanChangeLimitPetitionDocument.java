/*
 * Holds either a loan or a loan card; the spec's factories always set the other one to null. It
 * opens the limit change form for whichever one was given.
 */
package ru.fenrivex.physical.documents.specs;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.LoanChangeLimitPetitionFragment;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

class LoanChangeLimitPetitionDocument extends AbstractDocument {
    private final Loan loan;
    private final LoanCard loanCard;

    LoanChangeLimitPetitionDocument(IDocumentSpec spec, Loan loan, LoanCard loanCard) {
        super(spec, null);
        this.loan = loan;
        this.loanCard = loanCard;
    }

    @Override
    public LoanChangeLimitPetitionFragment createDocumentFragment() {
        // A non-null loan takes precedence; otherwise the card overload is called with whatever
        // loanCard holds.
        if (loan != null)
            return LoanChangeLimitPetitionFragment.newInstance(loan);
        else
            return LoanChangeLimitPetitionFragment.newInstance(loanCard);
    }
}
