/*
 * Describes the transfer-by-account type. createDocument passes the default values to a new
 * TransferByAccountDocument. History entries open in TransferByAccountHistoryDetailsFragment,
 * which receives the payment and the toolbar flag. The type string "payment" is shared with the
 * card and phone transfer specs, and scheduled payments are turned off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.transferByAccount.TransferByAccountHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;

public class TransferByAccountSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_by_account_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new TransferByAccountDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean showToolbar) {
        // The showToolbar flag is passed through unchanged for the fragment to use.
        return TransferByAccountHistoryDetailsFragment.newInstance(payment, showToolbar);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        // Uses the same sign label as TransferByPhoneSpec.
        return R.string.client_transfer_phone_sign;
    }

    @Override
    public String getDocumentType() {
        // Same type string as the card and phone transfers.
        return "payment";
    }
}
