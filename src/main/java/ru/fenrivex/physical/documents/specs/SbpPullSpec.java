/*
 * Describes the SBP pull request as a "custom_petition" document, whereas SbpPullConfirmSpec uses
 * "payment". It shares that spec's history title, icons, action title and history details screen.
 * New documents are SbpPullDocument built from the given bundle. History entries open
 * SbpHistoryDetailsFragment with payment and canRepeat passed through, and scheduled payments are
 * refused.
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

public class SbpPullSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_title);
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
        return new SbpPullDocument(this, defaultArgs);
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
     * Returns the SBP counterparty name whenever sbpData is set, even if that name is null. Only a
     * payment without sbpData falls back to the base description, and a null payment would throw
     * on the field read.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return payment.sbpData != null ? payment.sbpData.counterpartyName : super.getHistoryDescription(payment, context);
    }
}
