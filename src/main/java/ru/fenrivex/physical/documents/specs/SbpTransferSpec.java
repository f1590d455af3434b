/*
 * Describes the outgoing SBP transfer as a "payment" document with its own form and history
 * titles. It uses SBP icons for templates, customer templates and history, and a pay-button
 * default. New documents are SbpTransferDocument built from the passed bundle, and history entries
 * open SbpHistoryDetailsFragment with payment and canRepeat passed through. History descriptions
 * prefer the counterparty name from SBP data, and scheduled payments are refused.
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

public class SbpTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_sbp);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return context.getString(R.string.history_transfer_sbp);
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
        return new SbpTransferDocument(this, defaultArgs);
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
     * The check is on sbpData only: with sbpData set and counterpartyName null the result is null,
     * not the base text. A null payment throws NullPointerException on the field read.
     */
    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return payment.sbpData != null ? payment.sbpData.counterpartyName : super.getHistoryDescription(payment, context);
    }
}
