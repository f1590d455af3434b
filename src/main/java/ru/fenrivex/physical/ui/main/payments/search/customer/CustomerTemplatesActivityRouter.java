/*
 * Opens the screen for a tapped customer template. It builds a document from the template and the
 * caller's args, then starts that document from the host activity.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.Template;

class CustomerTemplatesActivityRouter extends AbstractRouter<CustomerTemplatesActivity> {

	CustomerTemplatesActivityRouter(CustomerTemplatesActivity host) {
		super(host);
	}

	void createFromCustomerTemplate(Template template, Bundle args, boolean multiStep) {
	    Intent intent;
	    // SBP templates, matched ignoring case, open SbpActivity with multiStep forced to false.
	    // All others open DocumentActivity using the flag from the presenter's check.
	    if ("sbp".equalsIgnoreCase(template.codePetition)) {
            IDocument document = DocumentFactory.fromCustomerTemplate(template, args, false);
	        intent = SbpActivity.getStartIntent(host.getApplicationContext(), document);
        } else {
            IDocument document = DocumentFactory.fromCustomerTemplate(template, args, multiStep);
            intent = DocumentActivity.fromDocument(host.getApplicationContext(), document);
        }
		host.startActivity(intent);
	}
}
