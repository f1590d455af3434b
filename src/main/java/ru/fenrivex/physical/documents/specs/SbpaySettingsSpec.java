/*
 * Describes the SBP settings document type. Its createDocument passes the default values straight
 * into a new SbpaySettingsDocument, which builds the screens. Beyond title and type, the spec
 * fixes the template icon and the default action title, and it turns off scheduled payments.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class SbpaySettingsSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.sbpay_settings_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new SbpaySettingsDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        // Default label only; SbpaySettingsDocument.getActionTitle returns a sign label instead.
        return R.string.sbp_transfer_continue_button;
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_sbp_small;
    }

    @Override
    public String getDocumentType() {
        // The type string under which this document is identified.
        return "sbp_pay_add_wallet";
    }

}
