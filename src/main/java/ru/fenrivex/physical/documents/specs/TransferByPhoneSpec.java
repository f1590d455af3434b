/*
 * Describes the phone transfer type. createDocument passes the default values to a new
 * TransferByPhoneDocument. History details open in the card history fragment, the same one
 * TransferByCardSpec uses. The history description puts the payee's phone above the base
 * description when a phone is present.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.card.CardHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;

public class TransferByPhoneSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.client_transfer_phone_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new TransferByPhoneDocument(this, defaultValues);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(AbstractPayment payment, boolean showToolbar) {
        // Same details fragment as card transfers; there is no phone-specific screen here.
        return CardHistoryDetailsFragment.newInstance(payment, showToolbar);
    }

    @Override
    public String getHistoryDescription(Payment payment, Context context) {
        String defaultDescription = super.getHistoryDescription(payment, context);
        // TextUtils.isEmpty treats null and "" alike, so a payment without a payee phone keeps the
        // base description as is.
        if (TextUtils.isEmpty(payment.payee.phone)) {
            return defaultDescription;
        } else {
            // Example: phone "X" and base text "Sent" give "X\nSent", with the phone on its own
            // first line.
            return String.format(Locale.getDefault(), "%s\n%s",
                    payment.payee.phone, defaultDescription);
        }
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        // The same resource that TransferByAccountSpec uses as its default action title.
        return R.string.client_transfer_phone_sign;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }
}
