/*
 * Holds an exchange document with an optional source code, an optional target code and default
 * values. The source picks the title, and source, target and defaults all go to the exchange form.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocument;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.transfers.MetalExchangeFragment;

class MetalExchangeDocument extends AbstractDocument {
    private final String from;
    private final String to;

    MetalExchangeDocument(IDocumentSpec spec, String from, String to, Bundle defValues) {
        super(spec, defValues);
        this.from = from;
        this.to = to;
    }

    @Override
    public String getTitle(Context c) {
        // With no source, as from MetalExchangeSpec.createDocument(Bundle), the generic exchange
        // title is used. A source of "RUB" gives the purchase title, and any other source gives
        // the sale title.
        if(from == null) {
            return c.getString(R.string.currency_exchange_title);
        } else if ("RUB".equals(from)) {
            return c.getString(R.string.payments_metal_purchase); // РУБ->МЕТ
        } else {
            return c.getString(R.string.payments_metal_sale); // МЕТ->РУБ
        }
    }

    @Override
    public MetalExchangeFragment createDocumentFragment() {
        return MetalExchangeFragment.newInstance(from, to, getDefaultValues());
    }
}
