/*
 * Starts the next screen for the phone transfer fragment. Each method turns the given Bundle into
 * a document through its spec. TransferByPhoneSpec makes the internal transfer, opened in
 * DocumentActivity, and SbpTransferSpec makes an SBP transfer, opened in SbpActivity. Both use the
 * host fragment's context and startActivity.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpTransferSpec;
import ru.fenrivex.physical.documents.specs.TransferByPhoneSpec;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;

public class PhoneTransferRouter extends AbstractRouter<PhoneTransferFragment> {
    PhoneTransferRouter(PhoneTransferFragment host) {
        super(host);
    }

    void createInternalTransferDocument(Bundle bundle) {
        IDocument document = new TransferByPhoneSpec().createDocument(bundle);
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    void createSbpTransferDocument(Bundle bundle) {
        IDocument document = new SbpTransferSpec().createDocument(bundle);
        host.startActivity(SbpActivity.getStartIntent(host.getContext(), document));
    }
}
