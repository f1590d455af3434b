/*
 * Turns a currency template into a document through DocumentFactory.fromCustomerTemplate and opens
 * it in DocumentActivity started from the host activity.
 */
package ru.fenrivex.physical.ui.main.payments.search.currency;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.api.model.Template;

class CurrencyTemplatesActivityRouter extends AbstractRouter<CurrencyTemplatesActivity> {

    CurrencyTemplatesActivityRouter(CurrencyTemplatesActivity host) {
        super(host);
    }

    void createFromCurrencyTemplate(Template template, Bundle args) {
        IDocument document = DocumentFactory.fromCustomerTemplate(template, args, false);
        // The intent is built with the application context, but it is started from the host
        // activity itself.
        Intent requestIntent = DocumentActivity.fromDocument(host.getApplicationContext(), document);
        host.startActivity(requestIntent);
    }

}
