/*
 * Describes an internal transfer under the shared type key "payment" and creates
 * InternalTransferDocument instances with the given defaults. Unlike ExternalTransferSpec it
 * overrides no history icon, so that comes from AbstractDocumentSpec. It allows scheduling and
 * labels its action "pay".
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class InternalTransferSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.client_transfer_account_title);
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        return new InternalTransferDocument(this, defValues);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_internal;
    }

    @Override
    public boolean allowScheduledPayment() {
        return true;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }
}
