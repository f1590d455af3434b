/*
 * Matches InternalTransferSpec in type key, title, template icon, scheduling and action label. It
 * differs only in creating InternalTransferDocumentLegacy, whose form is the legacy fragment.
 * InternalTransferCorporateSpec and InternalTransferPhysicalSpec extend this class rather than
 * InternalTransferSpec, so their documents open the legacy form.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class InternalTransferSpecLegacy extends AbstractDocumentSpec {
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
        return new InternalTransferDocumentLegacy(this, defValues);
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
