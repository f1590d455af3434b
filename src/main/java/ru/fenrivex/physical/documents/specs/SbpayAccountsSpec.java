/*
 * Describes the SBP accounts document type to the document framework: the title comes from string
 * resources, createDocument wraps the given default values in a new SbpayAccountsDocument bound to
 * this spec, and scheduled payments are turned off.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpayAccountsSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbpay_accounts_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpayAccountsDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    @Override
    public String getDocumentType() {
        // The type string reported for this document; the transfer specs in this package return
        // "payment" instead.
        return "custom_petition";
    }
}
