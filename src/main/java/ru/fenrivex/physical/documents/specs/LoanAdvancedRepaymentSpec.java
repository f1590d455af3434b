/*
 * Describes the advanced loan repayment petition under the type key "custom_petition", which the
 * other loan petitions share. A document needs a loan and a partial flag, so the inherited Bundle
 * factory throws and callers use createDocument(Loan, boolean). Scheduling is off, and the action
 * uses the repayment sign label.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.cytanex.api.model.Loan;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class LoanAdvancedRepaymentSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.loan_adv_repayment_title);
    }

    @Override
    @Deprecated
    public IDocument createDocument(Bundle defValues) {
        // Throws without a message on every call; callers use the Loan overload below instead.
        throw new UnsupportedOperationException();
    }

    public IDocument createDocument(Loan loan, boolean partial) {
        return new LoanAdvancedRepaymentDocument(this, loan, partial);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loan_adv_repayment_sign;
    }
}
