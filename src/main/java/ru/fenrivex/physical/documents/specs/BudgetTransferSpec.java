/*
 * Spec for budget transfers: separate create and history titles, BudgetTransferDocument as the
 * document, scheduling allowed, the "payment" type and its own template and history icons. Unlike
 * the account and currency-exchange specs, it keeps the inherited history details fragment and
 * description.
 */
package ru.fenrivex.physical.documents.specs;

import android.content.Context;
import android.os.Bundle;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.AbstractDocumentSpec;
import ru.fenrivex.physical.documents.IDocument;

public class BudgetTransferSpec extends AbstractDocumentSpec {

    @Override
    public String getDefaultTitle(Context context) {
        return context.getString(R.string.budget_transfer_title);
    }

    @Override
    public String getHistoryTitle(Context context) {
        return context.getString(R.string.history_details_budgetary);
    }

    @Override
    public IDocument createDocument(Bundle defaultValues) {
        return new BudgetTransferDocument(this, defaultValues);
    }

    @Override
    public boolean allowScheduledPayment() {
        // BankTemplateSpec is the only other spec here that returns true.
        return true;
    }

    @Override
    public int getDefaultActionTitle() {
        return R.string.payments_pay;
    }

    @Override
    public String getDocumentType() {
        return "payment";
    }

    @Override
    public int getDefaultTemplateIcon() {
        return R.drawable.ic_transfer_budget;
    }

    @Override
    public int getDefaultHistoryIcon() {
        return R.drawable.ic_history_budget;
    }

}
