/*
 * Declares the SBP settings agreement as a "custom_petition" document titled with the SBP settings
 * item, with an apply button and no scheduled payment.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpSettingsAgreementSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "custom_petition";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.settings_item_sbp);
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.signing_apply;
    }

    /**
     * defaultArgs is ignored and null is passed on, so nothing a caller puts in the bundle reaches
     * the document. The fragment it builds takes no arguments anyway.
     */
    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpSettingsAgreementPetitionDocument(this, null);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
