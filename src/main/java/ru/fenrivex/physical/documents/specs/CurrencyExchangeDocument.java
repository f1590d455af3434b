/*
 * Currency-exchange document carrying three strings, from, to and toAccount, plus the default
 * values, all forwarded together to CurrencyExchangeFragment. The Bundle factory in
 * CurrencyExchangeSpec leaves all three null, so the form then gets only the default values.
 */
package ru.fenrivex.physical.documents.specs;

import android.os.Bundle;

import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.CurrencyExchangeFragment;

class CurrencyExchangeDocument extends AbstractDocument {

    private final String from;
    private final String to;
    private final String toAccount;

    CurrencyExchangeDocument(
            IDocumentSpec spec,
            String from,
            String to,
            String toAccount,
            Bundle defaultValues
    ) {
        super(spec, defaultValues);
        this.from = from;
        this.to = to;
        this.toAccount = toAccount;
    }

    @Override
    public CurrencyExchangeFragment createDocumentFragment() {
        return CurrencyExchangeFragment.newInstance(from, to, toAccount, getDefaultValues());
    }

}
