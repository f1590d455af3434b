/*
 * Turns a selected charge into a payment document through DocumentFactory.fromCharge, passing null
 * as the second argument. It then opens DocumentActivity for that document from the
 * GisgmpChargeListActivity host.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Intent;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

class GisgmpListActivityRouter extends AbstractRouter<GisgmpChargeListActivity> {
    GisgmpListActivityRouter(GisgmpChargeListActivity host) {
        super(host);
    }

    void createPayment(GisgmpCharge item) {
        IDocument document = DocumentFactory.fromCharge(item, null);
        Intent intent = DocumentActivity.fromDocument(host, document);
        host.startActivity(intent);
    }

}
