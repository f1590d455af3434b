/*
 * Declares the pull bank list update as a "custom_petition" document, titled with the
 * allowed-banks header, with a save-button default and no scheduled payment. createDocument
 * ignores defaultArgs, since SbpUpdatePullBankListDocument has no constructor that accepts a
 * bundle.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpUpdatePullBankListSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_settings_allowed_header);
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.sbp_save_title;
    }

    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpUpdatePullBankListDocument(this);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
