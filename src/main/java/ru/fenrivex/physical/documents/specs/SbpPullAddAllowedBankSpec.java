/*
 * Registers the add-allowed-bank flow as a "custom_petition" document with the small SBP icon, a
 * continue-button default and no scheduled payment. createDocument hands the incoming bundle
 * unchanged to SbpPullAddAllowedBankDocument.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpPullAddAllowedBankSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.me2me_pull_add_allowed_title);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    /**
     * A null bundle is passed on as is, and unlike P2pTransferSpec no keys are added here.
     */
    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpPullAddAllowedBankDocument(this, defaultArgs);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.sbp_transfer_continue_button;
    }
}
