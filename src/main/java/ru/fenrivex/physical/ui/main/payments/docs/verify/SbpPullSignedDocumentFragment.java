/*
 * Adjusts the Sbp signed screen for a pull transfer. The amount row shows the draft's amount in
 * roubles, while the debit amount row and the payee icon are hidden, and the payee asset gets its
 * own title.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.utils.Format;

public class SbpPullSignedDocumentFragment extends SbpSignedDocumentFragment {

    public static SbpPullSignedDocumentFragment newInstance(DocumentDraft draft) {
        SbpPullSignedDocumentFragment fragment = new SbpPullSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void setAmountViews() {

        // Example: an amount of 1500 is converted with Double.valueOf and passed to Format.amount
        // with the currency code "RUB".
        fieldAmount.setFieldValue(
                Format.amount(Double.valueOf(documentDraft.amount), "RUB"));
        fieldAmount.setVisibility(View.VISIBLE);
        fieldDebitAmount.setVisibility(View.GONE);
    }

    @Override
    protected void setIcon() {
        fieldName.setIcon(null);
    }

    @Override
    protected int getPayeeAssetTitle() {
        return R.string.me2me_account;
    }
}
