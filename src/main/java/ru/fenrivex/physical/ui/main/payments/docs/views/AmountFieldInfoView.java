/*
 * A field-info row preset for amounts, with a bold value and the amount title and icon. The value
 * is built from a number and a currency code through Format.amount.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Format;

public class AmountFieldInfoView extends FieldInfoView {

	public AmountFieldInfoView(Context context) {
		this(context, null);
	}

	public AmountFieldInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// These calls run after the parent constructor has applied the XML attributes, so they
		// override any title or icon given there.
		textFieldValue.setTypeface(null, Typeface.BOLD);
		setFieldTitle(context.getString(R.string.field_info_amount));
		setIcon(R.drawable.ic_info_amount);
	}

	public void setAmountValue(Double amount, String currencyCode) {
		setFieldValue(Format.amount(amount, currencyCode));
	}
}
