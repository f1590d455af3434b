/*
 * Describes the account transfer: it supplies separate create and history titles, builds
 * AccountTransferDocument, opens history entries through SelfHistoryDetailsFragment and gives its
 * own template and history icons. Its type string "payment" is shared with the budget-transfer and
 * bank-template specs, so the type alone does not tell these kinds apart.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.self.SelfHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class AccountTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.account_transfer_title);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return context.getString(R.string.history_details_account_transfer);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new AccountTransferDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(
            AbstractPayment payment,
            boolean showPrintButton
    ) {
        // The print-button flag is passed through unchanged; this spec does not decide it.
        return SelfHistoryDetailsFragment.newInstance(payment, showPrintButton);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.account_transfer_sign;
    }

    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return null;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_self;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_account;
    }

}
