/*
 * Hosts PinEnrollFragment and reports the enrollment as the activity result: RESULT_CANCELED from
 * creation, RESULT_OK only after onPinEnrollSuccess, which also finishes the activity. Whatever
 * the outcome, destruction turns off the show-PIN-alert flag for the current login.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.FragmentHolderActivity;
import ru.fenrivex.physical.utils.Store;

import spike.views.Singletoast;

public class PinEnrollActivity extends FragmentHolderActivity implements PinEnrollFragment.Callbacks {

	public static Intent getStartIntent(Context context) {
		return new Intent(context, PinEnrollActivity.class);
	}

	@Inject Store store;
	@Inject Session session;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.injector().inject(this);
		// Default, so back navigation or any other finish reports cancellation.
		setResult(RESULT_CANCELED);
	}

	@Override
	protected int getLayoutRes() {
		return R.layout.activity_pin_enroll;
	}

	@Override
	protected Fragment createFragment() {
		return PinEnrollFragment.newInstance();
	}

	@Override
	public void onPinEnrollSuccess() {
		Singletoast.show(this, R.string.login_pin_enrolled);
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs after super.onDestroy on every destroy, a configuration change included, using the
		// fields injected in onCreate.
		store.setShowPinAlert(session.getLogin(), false);
	}

}
