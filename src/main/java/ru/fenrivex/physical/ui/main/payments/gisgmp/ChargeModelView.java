/*
 * Wraps a GisgmpCharge and turns its raw fields into the ready-to-show strings a charge row needs,
 * all computed once in the constructor. The discount pair is either both filled or both null, and
 * that null is what the row uses to decide whether to show a discounted price.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;

public class ChargeModelView extends ModelView<GisgmpCharge> {

	public final String date;
	public final String payee;

	public final String amount;
	public final String purpose;
	public final String state;

	public final String discount;
	public final String discountExpiry;

	public ChargeModelView(GisgmpCharge model) {
		super(model);
		final Context context = App.core().getContext();
		this.date = Format.toHumanDate(model.billDate);
		this.amount = Format.amount(model.amountToPay, model.currency);
		this.purpose = model.purpose;
		this.payee = model.payee.name;
		// A null isPaid counts as not paid, so only an explicit true picks the paid label.
		this.state = context.getString(model.isPaid == null || !model.isPaid ? R.string.gisgmp_charge_state_not_paid : R.string.gisgmp_charge_state_paid);

		// Discount
		if (model.discountAmount != null && model.discountAmount > 0) {
			this.discount = Format.amount(model.discountAmount, model.currency);
			// The expiry date is formatted first and then placed into the format string resource
			// as its argument.
			this.discountExpiry = context.getString(R.string.gisgmp_charge_discount_expiry, Format.toHumanDate(model.discountExpiry));
		} else {
			this.discount = null;
			this.discountExpiry = null;
		}
	}
}
