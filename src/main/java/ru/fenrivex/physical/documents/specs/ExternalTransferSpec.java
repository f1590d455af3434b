/*
 * Describes an external transfer under the type key "payment", which the internal transfer specs
 * also use. It supplies the titles, the template and history icons and a "pay" action label,
 * allows scheduling, and creates ExternalTransferDocument instances that hold the given defaults.
 * The corporate and physical subclasses change only the history title.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

@SuppressWarnings("UnnecessaryInterfaceModifier")
public class ExternalTransferSpec extends AbstractDocumentSpec {
    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context c) {
        return c.getString(R.string.external_transfer_title);
    }

    @Override
    public IDocument createDocument(Bundle defValues) {
        return new ExternalTransferDocument(this, defValues);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_external;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_external;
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
