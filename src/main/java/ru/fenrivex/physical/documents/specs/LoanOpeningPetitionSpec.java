/*
 * Describes the loan issue petition under the "custom_petition" key; scheduling is off and the
 * action uses the loan issue sign label.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class LoanOpeningPetitionSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.loan_issue_title);
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        // The given defaults are ignored, because LoanIssueDocument takes only the spec, so a
        // Bundle passed here never reaches the form.
        return new LoanIssueDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.loan_issue_sign;
    }
}
