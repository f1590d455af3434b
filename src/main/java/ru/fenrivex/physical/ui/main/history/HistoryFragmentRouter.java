/*
 * Opens the history details activity for a payment from its fragment host, passing the multi-step
 * flag and null for the two other arguments.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.history.details.HistoryDetailsActivity;
import ru.cytanex.api.model.Payment;

class HistoryFragmentRouter extends AbstractRouter<HistoryFragment> {

    HistoryFragmentRouter(HistoryFragment host) {
        super(host);
    }

    void viewPayment(Payment p, boolean multiStep) {
        Intent startIntent = HistoryDetailsActivity.getStartIntent(host.getContext(), p, null, null, multiStep);
        host.startActivity(startIntent);
    }

}
