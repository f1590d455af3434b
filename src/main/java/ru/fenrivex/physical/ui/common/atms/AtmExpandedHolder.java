/*
 * Expanded ATM row with the full schedule, state, phone, map and route icons, and a block of
 * currencies and card systems. The constructor caches the views; the adapter attaches the icon
 * click handlers. bind fills the texts and shows each icon and the info block only when the item
 * has the data for it.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.fenrivex.physical.R;

class AtmExpandedHolder extends AbstractAtmHolder {

	TextView textType;
	TextView textAddress;
	TextView textDistance;
	TextView textSchedule;
	TextView textState;
	TextView textCurrencyOut;
	TextView textCurrencyIn;
	ImageView imageRoute;
	ImageView imagePhone;
	ImageView imageMap;
	View info;
	ImageView imageMir;
	ImageView imageMaestro;
	ImageView imageMc;
	ImageView imageVisa;

	AtmExpandedHolder(View itemView) {
		super(itemView);

		textType = itemView.findViewById(R.id.text_type);
		textAddress = itemView.findViewById(R.id.text_address);
		textDistance = itemView.findViewById(R.id.text_distance);
		textSchedule = itemView.findViewById(R.id.text_schedule);
		textState = itemView.findViewById(R.id.text_state);
		textCurrencyOut = itemView.findViewById(R.id.text_currency_out);
		textCurrencyIn = itemView.findViewById(R.id.text_currency_in);
		imageRoute = itemView.findViewById(R.id.image_route);
		imagePhone = itemView.findViewById(R.id.image_phone);
		imageMap = itemView.findViewById(R.id.image_map);
		info = itemView.findViewById(R.id.layout_info);
		imageMir = itemView.findViewById(R.id.image_mir);
		imageMaestro = itemView.findViewById(R.id.image_maestro);
		imageMc = itemView.findViewById(R.id.image_mc);
		imageVisa = itemView.findViewById(R.id.image_visa);
	}

	@Override
	void bind(IAtmModelView atm) {
		textType.setText(getTitleText(atm));
		textDistance.setText(atm.getDistance());
		textAddress.setText(atm.getAddress());
		textSchedule.setText(atm.getScheduleFull());
		textSchedule.setSelected(atm.isActiveNow());
		textState.setText(atm.getState());

		// Each icon shows only when its action has data: phone and route when non-null, map when
		// the item allows it and has both coordinates; GONE frees the space.
		imagePhone.setVisibility(atm.getPhone() != null ? View.VISIBLE : View.GONE);
		if (atm.showLocationButton() && atm.getLatitude() != null && atm.getLongitude() != null) {
			imageMap.setVisibility(View.VISIBLE);
		} else {
			imageMap.setVisibility(View.GONE);
		}
		imageRoute.setVisibility(atm.getRoute() != null ? View.VISIBLE : View.GONE);

		// The currency and card info is hidden for branches and for foreign points.
		if (atm.getTypeId () != IAtmModelView.FLAG_TYPE_BRANCH && !atm.isForeign ()) {
			// The currency texts and logos are set only in this branch; otherwise they keep the
			// last bound values, hidden with the block.
			info.setVisibility(View.VISIBLE);

			textCurrencyOut.setText (atm.getCurrencyOut ());
			textCurrencyIn.setText (atm.getCurrencyIn ());
			// getCardTypes() — битовая маска платёжных систем
			imageMir.setVisibility ((atm.getCardTypes () & IAtmModelView.FLAG_CARD_MIR) > 0? View.VISIBLE : View.GONE);
			imageMaestro.setVisibility ((atm.getCardTypes () & IAtmModelView.FLAG_CARD_MAESTRO) > 0? View.VISIBLE : View.GONE);
			imageMc.setVisibility ((atm.getCardTypes () & IAtmModelView.FLAG_CARD_MC) > 0? View.VISIBLE : View.GONE);
			imageVisa.setVisibility ((atm.getCardTypes () & IAtmModelView.FLAG_CARD_VISA) > 0? View.VISIBLE : View.GONE);
		} else {
			info.setVisibility(View.GONE);
		}
	}
}
