/*
 * Menu screen for the payment categories. Three entries open GisgmpDataActivity with the fixed
 * codes "1", "2" and "3". The other two open the request list and the charge list. Each tap only
 * builds an intent and starts the next screen.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;

public class GisgmpCategoryActivity extends ToolbarActivity {

	private static final String EXTRA_WAKE_TYPE = "wake_type";
	@BindView(R.id.fns_title) TextView fns;
	@BindView(R.id.gibdd_title) TextView gibdd;
	@BindView(R.id.state_duty_title) TextView stateDuty;
	@BindView(R.id.request_list) TextView requestList;
	@BindView(R.id.charge_list) TextView chargelist;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, GisgmpCategoryActivity.class);
	}

	/**
	 * Puts wakeType into the intent under EXTRA_WAKE_TYPE.
	 */
	public static Intent getStartIntent(Context context, String wakeType) {
		final Intent intent = new Intent(context, GisgmpCategoryActivity.class);
		intent.putExtra(EXTRA_WAKE_TYPE, wakeType);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gisgmp_category);
		// Binding must run after setContentView, because the views are looked up in the inflated
		// content.
		ButterKnife.bind(this);
	}

	@OnClick(R.id.fns_title)
	void onButtonFnsClick() {
		// The string passed here is the category code that GisgmpDataActivity receives; the other
		// two category handlers pass "2" and "3".
		startActivity(GisgmpDataActivity.getStartIntent(GisgmpCategoryActivity.this.getContext(), "1"));
	}

	@OnClick(R.id.gibdd_title)
	void onButtonGibddClick() {
		startActivity(GisgmpDataActivity.getStartIntent(GisgmpCategoryActivity.this.getContext(), "2"));
	}

	@OnClick(R.id.state_duty_title)
	void onButtonStateDutyClick() {
		startActivity(GisgmpDataActivity.getStartIntent(GisgmpCategoryActivity.this.getContext(), "3"));
	}

	@OnClick(R.id.request_list)
	void onButtonRequestListClick() {
		startActivity(GisgmpRequestListActivity.getStartIntent(GisgmpCategoryActivity.this.getContext()));
	}

	@OnClick(R.id.charge_list)
	void onButtonChargeListClick() {
		startActivity(GisgmpChargeListActivity.getStartIntent(GisgmpCategoryActivity.this.getContext()));
	}

	/**
	 * The progress indicator is hidden before the base class handles the error message.
	 */
	@Override
	public void onError(String errorMsg) {
		hideProgress();
		super.onError(errorMsg);
	}
}
