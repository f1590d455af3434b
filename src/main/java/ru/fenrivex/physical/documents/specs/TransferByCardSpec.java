/*
 * Describes the card transfer type. createDocument passes the default values to a new
 * TransferByCardDocument. History details open in CardHistoryDetailsFragment. The history
 * description puts the payee's masked card number above the description produced by the base
 * class.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class TransferByCardSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_card_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new TransferByCardDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean showToolbar) {
        return CardHistoryDetailsFragment.newInstance(payment, showToolbar);
    }

    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        // The base class builds the description; this override only prepends to it.
        String defaultDescription = super.getHistoryDescription(payment, context);
        // Example: maskedPan "**** 1234" and a base text "Sent" give "**** 1234\nSent". There is
        // no empty check here, so a null maskedPan appears as the text null.
        return String.format(Locale.getDefault(), "%s\n%s",
                payment.payee.card.maskedPan, defaultDescription);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.client_transfer_card_sign;
    }

    @Override
    public String getDocumentType() {
        // Shared with the account and phone transfers, so the spec is picked by more than this
        // type string.
        return "payment";
    }
}
