/*
 * Base view holder for ATM list rows that builds the row title. An item of type id 1 gets the
 * atms_list_tilte string formatted with its own title, or with the bank name when that title is
 * empty. Any other type shows its type text.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.res.Resources;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

abstract class AbstractAtmHolder extends RecyclerView.ViewHolder {

	private Resources res;

	AbstractAtmHolder(View itemView) {
		super(itemView);
		this.res = itemView.getResources();
	}

	abstract void bind(IAtmModelView item);

	String getTitleText(IAtmModelView item) {
		// тип 1 — банкомат
		if (item.getTypeId() == 1) {
			return getAtmTitle(item);
		} else {
			return item.getType();
		}
	}

	private String getAtmTitle(IAtmModelView atm) {
		if (atm.getTitle().isEmpty()) {
			return res.getString(R.string.atms_list_tilte, res.getString(R.string.atms_bank_name));
		} else {
			return res.getString(R.string.atms_list_tilte, atm.getTitle());
		}
	}
}
