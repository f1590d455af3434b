/*
 * Compact ATM row: the constructor looks up the type, address, distance and schedule text views
 * once, and bind fills them from an item.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.view.View;
import android.widget.TextView;

import ru.fenrivex.physical.R;

class AtmCollapsedHolder extends AbstractAtmHolder {

	TextView textType;
	TextView textAddress;
	TextView textDistance;
	TextView textSchedule;

	AtmCollapsedHolder(View itemView) {
		super(itemView);
		textType = itemView.findViewById(R.id.text_type);
		textAddress = itemView.findViewById(R.id.text_address);
		textDistance = itemView.findViewById(R.id.text_distance);
		textSchedule = itemView.findViewById(R.id.text_schedule);
	}

	@Override
	void bind(IAtmModelView atm) {
		textType.setText(getTitleText(atm));
		textDistance.setText(atm.getDistance());
		textAddress.setText(atm.getAddress());

		// Without today's schedule the view is made INVISIBLE rather than GONE, so it still takes
		// its space and the row layout does not shift.
		if (atm.getScheduleToday() != null) {
			textSchedule.setVisibility(View.VISIBLE);
			textSchedule.setText(atm.getScheduleToday());
			// The selected state follows isActiveNow, giving state-based styling a way to mark
			// whether the point is open now.
			textSchedule.setSelected(atm.isActiveNow());
		} else {
			textSchedule.setVisibility(View.INVISIBLE);
		}
	}
}
