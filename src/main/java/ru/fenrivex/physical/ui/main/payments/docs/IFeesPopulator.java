/*
 * Fills a container view with one row per fee in a document draft and, when the fees add up to a
 * non-zero sum, a bold closing row showing the payment amount plus all fees. populateFeesBlock
 * reads each fee's items by key (name, amount, currency, error) and builds a FieldInfoView row
 * from them. It also sums the amounts that parse as numbers. It then hands that sum and the last
 * currency seen to populateTotalAmount. Both methods are defaults, so an implementer can override
 * the total row alone.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.TemplateControl;

/**
 * Populate payment block with fees to given {@link ViewGroup}
 */
public interface IFeesPopulator {

    default void populateFeesBlock(DocumentDraft draft, ViewGroup layout, Context context) {
        // With no fees the block is hidden and the method returns early; rows from an earlier call
        // are only hidden, not removed.
        if (draft.fee == null || draft.fee.isEmpty()) {
            layout.setVisibility(View.GONE);
            return;
        }

        layout.setVisibility(View.VISIBLE);

        // The sum starts at 0.00 so that adding fees keeps at least two decimals: 0.00 plus 10.5
        // gives 10.50.
        BigDecimal totalFee = BigDecimal.ZERO.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Declared outside the loop, so a fee without its own currency item is formatted with the
        // currency of an earlier fee, and the total uses the last currency seen.
        String amountCurrency = null;

        // Clears rows from a previous call so that populating the block again does not duplicate
        // them.
        layout.removeAllViews();

        for (TemplateControl feeControl : draft.fee) {
            final FieldInfoView rowView = new FieldInfoView(context);
            String name = null;
            String amount = null;
            String error = null;

            for (TemplateControl.Item item : feeControl.items) {
                switch (item.value) {
                    case "name":
                        name = item.description;
                        break;

                    case "amount":
                        amount = item.description;

                        try {
                            // An amount that is not a decimal number throws here and is left out
                            // of the sum: fees "10.5" and "abc" give a total fee of 10.50.
                            BigDecimal fee = new BigDecimal(amount);
                            totalFee = totalFee.add(fee);
                        } catch (Exception ex) { }

                        break;

                    case "currency":
                        amountCurrency = item.description;
                        break;

                    case "error":
                        error = item.description;
                        break;
                }
            }

            // The rules below run in order and later ones overwrite earlier ones. A name and an
            // amount give a title and a formatted value. An error replaces the value. An error
            // with no name becomes the value with no title. A name with no amount moves the name
            // into the value and clears the title.
            if (!TextUtils.isEmpty(name))
                rowView.setFieldTitle(name);

            if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(amountCurrency))
                rowView.setFieldValue(Format.amount(amount, amountCurrency));

            if (!TextUtils.isEmpty(error))
                rowView.setFieldValue(error);

            if (TextUtils.isEmpty(name) && !TextUtils.isEmpty(error)) {
                rowView.setFieldValue(error);
                rowView.setFieldTitle(null);
            }

            if (!TextUtils.isEmpty(name) && TextUtils.isEmpty(amount)) {
                rowView.setFieldValue(name);
                rowView.setFieldTitle(null);
            }

            layout.addView(rowView);
        }

        // total fee
        populateTotalAmount(draft, layout, context, totalFee, amountCurrency);
    }

    default void populateTotalAmount(DocumentDraft draft, ViewGroup layout, Context context, BigDecimal totalFee, String amountCurrency) {
        // The payment amount passes through its string form into a BigDecimal with two decimals,
        // so an amount printed as "100" becomes 100.00, and with a fee sum of 10.50 the row shows
        // 110.50.
        BigDecimal totalAmount = new BigDecimal(String.valueOf(draft.amount)).setScale(2, BigDecimal.ROUND_HALF_UP);
        totalAmount = totalAmount.add(totalFee);

        // total amount
        if (totalFee.compareTo(BigDecimal.ZERO) != 0) {
            // Only a non-zero fee sum adds this row, so fees that are all zero or all unparseable
            // leave the block without a total.
            final FieldInfoView rowView = new FieldInfoView(context);
            rowView.setFieldTitle(context.getString(R.string.total_fee_amount));
            rowView.setFieldValue(Format.amount(totalAmount.toString(), amountCurrency));
            rowView.setBold(true);
            layout.addView(rowView);
        }
    }
}
