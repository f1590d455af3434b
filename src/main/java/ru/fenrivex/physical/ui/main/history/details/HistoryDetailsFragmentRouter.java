/*
 * Turns actions on the history details screen into navigation. Each method builds an IDocument
 * from the payment and starts an activity through the host fragment. Most cases open
 * DocumentActivity, but payments carrying SBP data open SbpActivity. The host's multistep flag is
 * passed into every DocumentFactory call.
 */
package ru.fenrivex.physical.ui.main.history.details;

import android.content.Intent;
import android.os.Bundle;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.templates.TemplateArgs;
import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity;
import ru.fenrivex.physical.ui.main.settings.sbp.SbpActivity;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Payment;

public class HistoryDetailsFragmentRouter extends AbstractRouter<AbstractHistoryDetailsFragment> {

    /**
     * Package-private, so only code in this package creates it; the host supplies the context, the
     * multistep flag and startActivity.
     */
    HistoryDetailsFragmentRouter(AbstractHistoryDetailsFragment host) {
        super(host);
    }

    /**
     * A currency exchange bypasses DocumentFactory, and its document is built by
     * CurrencyExchangeSpec from a TemplateArgs bundle that holds the payment.
     */
    public void repeatCurrencyExchange(CurrencyExchangePayment payment) {
        Bundle args = new TemplateArgs().putPayment(payment).build();
        IDocument document = new CurrencyExchangeSpec().createDocument(args);

        Intent intent = DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    public void repeat(Payment payment) {
        IDocument document = DocumentFactory.fromPayment(payment, null, host.multistep);

        // A non-null sbpData sends the repeat to the SBP screen instead of the document screen.
        Intent intent = payment.sbpData != null
                ? SbpActivity.getStartIntent(host.getContext(), document)
                : DocumentActivity.fromDocument(host.getContext(), document);
        host.startActivity(intent);
    }

    public void sign(Payment payment) {
        IDocument document = DocumentFactory.fromPayment(payment, null, host.multistep);

        // Differs from edit only in passing true instead of false and in adding the payment itself
        // under the extra "payment".
        Intent intent = DocumentActivity.fromDocument(host.getContext(), document, true);
        intent.putExtra("payment", payment);
        host.startActivity(intent);
    }

    public void edit(Payment payment) {
        IDocument document = DocumentFactory.fromPayment(payment, null, host.multistep);

        Intent intent = DocumentActivity.fromDocument(host.getContext(), document, false);
        host.startActivity(intent);
    }
}
