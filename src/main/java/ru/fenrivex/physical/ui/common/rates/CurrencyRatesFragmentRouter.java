/*
 * Turns a chosen currency pair into an exchange document and opens it in DocumentActivity from the
 * host fragment's context. Each call builds a new document from a spec, passing the buy currency
 * first and the sell currency second. The remaining spec arguments are left null.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Intent;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.documents.specs.MetalExchangeSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;

class CurrencyRatesFragmentRouter extends AbstractRouter<CurrencyRatesFragment> {

    CurrencyRatesFragmentRouter(CurrencyRatesFragment fragment) {
        super(fragment);
    }

    void createMetalExchange(String buyCurrency, String sellCurrency) {
        IDocument doc = new MetalExchangeSpec().createDocument(buyCurrency, sellCurrency, null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }

    void createCurrencyExchange(String buyCurrency, String sellCurrency) {
        IDocument doc = new CurrencyExchangeSpec().createDocument(buyCurrency, sellCurrency, null, null);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), doc);
        host.startActivity(intent);
    }
}
