/*
 * Spec for currency exchange: it builds CurrencyExchangeDocument, opens history through
 * ExchangeHistoryDetailsFragment, returns no history description and uses the type
 * "currency_exchange_request" with its own icons. Scheduling is off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.exchange.ExchangeHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class CurrencyExchangeSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.currency_exchange_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // Gives the same document as the four-argument overload with all three strings null:
        // createDocument(bundle) equals createDocument(null, null, null, bundle).
        return createDocument(null, null, null, defaultValues);
    }

    /**
     * Entry point for callers that already have from, to or toAccount; the strings are passed on
     * unchanged.
     */
    public IDocument createDocument(String from, String to, String toAccount, Bundle defaultValues) {
        return new CurrencyExchangeDocument(this, from, to, toAccount, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(
            AbstractPayment payment,
            boolean showPrintButton
    ) {
        return ExchangeHistoryDetailsFragment.newInstance(payment, showPrintButton);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.currency_exchange_sign;
    }

    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        return null;
    }

    @Override
    public String getDocumentType() {
        return "currency_exchange_request";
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
