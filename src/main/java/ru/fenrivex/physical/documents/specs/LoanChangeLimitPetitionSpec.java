/*
 * Describes the loan limit change petition under the shared "custom_petition" key. It has two
 * factories, one for a loan and one for a loan card, and each passes null for the other, while the
 * Bundle factory throws. Scheduling is off and the action uses the limit sign label.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class LoanChangeLimitPetitionSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.loan_limit_title);
    }

    @Override
    @Deprecated
    public IDocument createDocument(Bundle defValues) {
        // Throws on every call, since the document needs a loan or a loan card, which a Bundle
        // does not supply.
        throw new UnsupportedOperationException("Use createDocument(Loan) or createDocument(LoanCard)");
    }

    public IDocument createDocument(Loan loan) {
        return new LoanChangeLimitPetitionDocument(this, loan, null);
    }

    public IDocument createDocument(LoanCard loanCard) {
        return new LoanChangeLimitPetitionDocument(this, null, loanCard);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loan_limit_sign;
    }
}
