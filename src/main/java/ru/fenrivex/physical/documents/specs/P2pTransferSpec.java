/*
 * Describes the P2P transfer document kind for the document framework: a "payment" type with its
 * own title, template and history icons, sign-button text, and no scheduled payment. Both
 * createDocument overloads end in a P2pTransferDocument after the chosen transfer type is written
 * into the argument bundle under "transfer_type". The one-argument override always picks
 * FOREIGN_BANK.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.templates.models.P2pTransferModel;

public class P2pTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.payments_transfer_p2p);
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_p2p;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_p2p;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.p2p_transfer_sign;
    }

    @Override
    public IDocument createDocument(Bundle defaultArgs) {
        return createDocument(P2pTransferModel.Type.FOREIGN_BANK, defaultArgs);
    }

    /**
     * A null bundle is replaced by a new one so the put below cannot fail. A non-null bundle is
     * changed in place, so the caller's own bundle gains the "transfer_type" key or has it
     * overwritten.
     */
    public IDocument createDocument(P2pTransferModel.Type type, Bundle defaultArgs) {
        if (defaultArgs == null) {
            defaultArgs = new Bundle();
        }
        defaultArgs.putString("transfer_type", type.toString());
        return new P2pTransferDocument(this, defaultArgs);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }
}
