/*
 * Describes the currency transfer document kind under the type key "currency_transfer", with its
 * titles and icons, and builds CurrencyTransferDocument instances that hold the given defaults.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class CurrencyTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "currency_transfer";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.currency_operations_transfer);
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        return new CurrencyTransferDocument(this, defValues);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_currency;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_ce;
    }

    @Override
    public boolean allowScheduledPayment() {
        // Returning false means this kind cannot be scheduled. InpaymentSpec, MetalExchangeSpec
        // and the loan and deposit specs also return false, while the external and internal
        // transfer specs return true.
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.next;
    }
}
