/*
 * Spec for revoking a currency transfer: it builds CurrencyTransferRevokeDocument, keeps the
 * inherited history details and description, turns scheduling off and uses the type
 * "currency_transfer_revoke" with its own button label. The icons are the currency-exchange
 * drawables.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class CurrencyTransferRevokeSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.currency_operations_transfer_revoke);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // The default values go to the document unchanged, which forwards them to the revoke form.
        return new CurrencyTransferRevokeDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.currency_operations_transfer_revoke_button;
    }

    @Override
    public String getDocumentType() {
        return "currency_transfer_revoke";
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_currency;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_ce;
    }

}
