/*
 * Holds the text views of one charge row and fills them from a ChargeModelView. Because rows are
 * recycled, bind sets the visibility, selection and strike-through of the amount views in both
 * branches, so nothing left over from a previous item stays on screen.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Views are looked up once in the constructor and reused on every bind.
 */
class ChargeViewHolder extends RecyclerView.ViewHolder {

	private final TextView textDate;
	private final TextView textAmount;
	private final TextView textAmountFull;
	private final TextView discountDate;
	private final TextView textPurpose;
	private final TextView payee;
	private final TextView state;


	public ChargeViewHolder( View itemView) {
		super(itemView);
		// Init field
		this.textDate = itemView.findViewById(R.id.text_date);
		this.textAmount = itemView.findViewById(R.id.text_amount);
		this.textAmountFull = itemView.findViewById(R.id.text_amount_full);
		this.discountDate = itemView.findViewById(R.id.discount_date);
		this.textPurpose = itemView.findViewById(R.id.text_purpose);
		this.payee = itemView.findViewById(R.id.payee);
		this.state = itemView.findViewById(R.id.state);
	}

	/**
	 * The full amount is always shown; the discount fields only decide whether it appears plain or
	 * struck through next to the discounted amount.
	 */
	void bind( ChargeModelView item) {
		// Item
		this.textDate.setText(item.date);
		this.textPurpose.setText(item.purpose);
		this.textAmountFull.setText(item.amount);
		this.payee.setText(item.payee);
		this.state.setText(item.state);

		// Colour follows the same test as the state text in ChargeModelView: null or false isPaid
		// is drawn in the rejected colour, true in light grey.
		final int color = item.getModel().isPaid == null || !item.getModel().isPaid.booleanValue()
				? ContextCompat.getColor(this.state.getContext(), R.color.operation_state_rejected)
                : ContextCompat.getColor(this.state.getContext(), R.color.grey_light);
		this.state.setTextColor(color);

		// A non-null discount means ChargeModelView found a positive discount amount, and in that
		// case discountExpiry is also set.
		if (item.discount != null) {
			this.textAmount.setText(item.discount);
			this.textAmount.setSelected(true);
			this.discountDate.setText(item.discountExpiry);
			this.textAmount.setVisibility(View.VISIBLE);
			this.discountDate.setVisibility(View.VISIBLE);
			this.textAmountFull.setVisibility(View.VISIBLE);
			// OR-ing the flag keeps any other paint flags the view already has and only adds the
			// strike-through.
			this.textAmountFull.setPaintFlags(textAmountFull.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			this.textAmount.setSelected(false);
			this.textAmount.setVisibility(View.GONE);
			this.discountDate.setVisibility(View.GONE);
			// The strike-through flag set in the discount branch is cleared here, so a
			// reused row does not keep it.
			this.textAmountFull.setVisibility(View.VISIBLE);
			this.textAmountFull.setPaintFlags(textAmountFull.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
		}
	}
}
