/*
 * Spec for deposit-closing petitions. As in CloseCardPetitionSpec, the Bundle factory delegates
 * with a null Deposit, and createDocument(Deposit) is the entry point that carries one. History
 * entries open DepositHistoryDetailsFragment, scheduling is off, and the type string
 * "closing_deposit_ahead_of_time" is unique among the specs here.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentHistoryDetailsFragment;
import ru.fenrivex.physical.ui.main.history.details.deposit.DepositHistoryDetailsFragment;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Deposit;

public class CloseDepositPetitionSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.close_deposit_title);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        // The cast is needed to choose the Deposit overload; the bundle itself does not reach the
        // document.
        return createDocument((Deposit) null);
    }

    public IDocument createDocument(Deposit deposit) {
        return new CloseDepositPetitionDocument(this, deposit);
    }

    @Override
    public IDocumentHistoryDetailsFragment createHistoryDetailsFragment(
            AbstractPayment payment,
            boolean showPrintButton
    ) {
        // The print flag comes from the caller and is forwarded untouched.
        return DepositHistoryDetailsFragment.newInstance(payment, showPrintButton);
    }

    @Override
    public boolean allowScheduledPayment() {
        return false;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.close_deposit_sign;
    }

    @Override
    public String getDocumentType() {
        return "closing_deposit_ahead_of_time";
    }

}
