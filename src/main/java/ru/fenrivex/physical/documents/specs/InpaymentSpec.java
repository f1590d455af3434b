/*
 * Describes incoming payments, which appear in history but cannot be started from a form. The spec
 * has no document type key, uses the same inpayment string for both the default and history
 * titles, shows details in the base history fragment and describes each entry by the payer's name.
 * Documents it creates throw when asked for a creation fragment, and scheduling is off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.base.BaseHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class InpaymentSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return null;
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.inpayment);
    }

    @Override
    public String getHistoryTitle(Context c) {
        return c.getString(R.string.inpayment);
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        return new InpaymentDocument(this, defValues);
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_default;
    }


    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean canEdit) {

        return BaseHistoryDetailsFragment.newInstance(payment, canEdit);
    }

    @Override
    public String getHistoryDescription(Payment payment, Context c) {
        // Requires both payment and its payer to be non-null; the payer's name is returned
        // unchanged.
        return payment.payer.name;
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        // Zero is not a valid string resource ID, so this kind has no action label.
        return 0;
    }
}
