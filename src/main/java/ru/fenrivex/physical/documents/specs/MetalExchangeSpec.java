/*
 * Describes currency and metal exchange under the type key "currency_exchange_request", with the
 * same icons as CurrencyTransferSpec. The inherited Bundle factory leaves source and target null,
 * so the document shows the generic exchange title. createDocument(from, to, defValues) sets them;
 * for example, from "RUB" gives the purchase title. Scheduling is off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class MetalExchangeSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "currency_exchange_request";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.currency_exchange_title);
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_ce;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_currency;
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        return new MetalExchangeDocument(this, null, null, defValues);
    }

    public IDocument createDocument(String from, String to, Bundle defValues) {
        return new MetalExchangeDocument(this, from, to, defValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.currency_exchange_sign;
    }
}
