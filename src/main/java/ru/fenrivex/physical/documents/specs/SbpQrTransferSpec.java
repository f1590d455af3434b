/*
 * Describes the SBP QR transfer as a "payment" document. It uses the small SBP icon for templates
 * and customer templates, the SBP history icon and a pay-button default. New documents are
 * SbpQrTransferDocument built from the given bundle, and history entries open
 * SbpHistoryDetailsFragment. Unlike SbpTransferSpec it overrides neither the history title nor the
 * history description, so both come from AbstractDocumentSpec. Scheduled payments are refused.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.sbp.SbpHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class SbpQrTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_sbp_qr);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_sbp;
    }

    @Override
    public int getDefaultCustomerTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpQrTransferDocument(this, defaultArgs);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean canRepeat) {
        return SbpHistoryDetailsFragment.newInstance(payment, canRepeat);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
