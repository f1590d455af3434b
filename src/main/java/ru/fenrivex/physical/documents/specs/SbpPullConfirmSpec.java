/*
 * Describes the SBP pull confirmation as a "payment" document, with separate titles for the form
 * and the history list, SBP icons and no scheduled payment. New documents are
 * SbpPullConfirmDocument built from the given bundle. History entries open
 * SbpHistoryDetailsFragment, with payment and canRepeat passed straight through. History rows show
 * the SBP counterparty name when the payment carries SBP data and otherwise fall back to the base
 * description.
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
import ru.cytanex.api.model.Payment;

public class SbpPullConfirmSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_confirm_title);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return context.getString(R.string.me2me_confirm_history_title);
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
    public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpPullConfirmDocument(this, defaultArgs);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean canRepeat) {
        return SbpHistoryDetailsFragment.newInstance(payment, canRepeat);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    /**
     * Only sbpData is checked, so when sbpData is set but counterpartyName is null the result is
     * null, not the base text. payment itself must be non-null, because its field is read before
     * any check.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return payment.sbpData != null ? payment.sbpData.counterpartyName : super.getHistoryDescription(payment, context);
    }
}
