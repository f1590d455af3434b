/*
 * Declares the SBP settings flow as a "custom_petition" document that shares its title resource
 * with SbpSettingsAgreementSpec, with a pay-button default and no scheduled payment.
 * createDocument discards defaultArgs and passes null to SbpSettingsPetitionDocument, whose
 * fragment takes no arguments.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpSettingsSpec extends AbstractDocumentSpec {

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
        return R.string.payments_pay;
    }

    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return new SbpSettingsPetitionDocument(this, null);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
