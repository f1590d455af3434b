/*
 * Shows a single fee warning row in place of the fee total for a currency transfer. All other
 * behaviour of the sign step, including injection and the JSON presenter, comes from
 * DefaultJsonDocumentSignFragment.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

/**
 * Signing of a currency transfer petition. Its fee is charged in the transfer's own terms, so no
 * total with the amount is shown, only a warning about the fee.
 */
public class CurrencyTransferSignFragment extends DefaultJsonDocumentSignFragment {

    /**
     * The draft is stored on the base fragment's field directly, not passed through fragment
     * arguments.
     */
    public static IDocumentSignFragment newInstance(DocumentDraft documentDraft) {
        CurrencyTransferSignFragment fragment = new CurrencyTransferSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    public void populateTotalAmount(DocumentDraft draft, ViewGroup layout, Context context, BigDecimal totalFee, String amountCurrency) {
        // A hidden total layout is left untouched, so no warning row is added to it.
        if (layout.getVisibility() == View.GONE) return;

        FieldInfoView field = new FieldInfoView(context);
        field.setFieldTitle(context.getString(R.string.currency_transfer_fee_warning));
        // A null value leaves only the title on the row. totalFee and amountCurrency are not used
        // here.
        field.setFieldValue(null);
        layout.addView(field);
    }
}
