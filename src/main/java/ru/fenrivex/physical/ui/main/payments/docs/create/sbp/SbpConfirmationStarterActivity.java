/*
 * Entry activity that decides where an SBP payment confirmation goes and then closes itself. With
 * an active session it shows progress, runs me2meChecker on an IO thread, opens MainActivity with
 * any result on the main thread, and finishes; without one it opens SplashActivity and finishes at
 * once.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.Me2meChecker;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Отделяет логику открытия приложения от обработки ответа на подтверждение платежа
 */
public class SbpConfirmationStarterActivity extends BaseActivity {

	private final SbpConfirmStarterActivityRouter router = new SbpConfirmStarterActivityRouter(this);

	@Inject
	Session session;
	@Inject
	Me2meChecker me2meChecker;

	public static Intent getStartIntent(Context context) {
		return new Intent(context, SbpConfirmationStarterActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injection comes first so session and me2meChecker are set before onCreate reads them.
		App.injector().inject(this);

		super.onCreate(savedInstanceState);

		if (session.isActive()) {
			showProgress();
			me2meChecker.checkConfirmMe2me(this)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(statusResult -> {
					// A null result opens nothing, but the activity still finishes.
					if (statusResult != null) router.fireConfirmation(statusResult);
					hideProgress();
					finish();
				}, e -> {
					hideProgress();
					finish();
				});
		} else {
			router.fireApplication();
			finish();
		}
	}

	@Override
	protected boolean isSessionAware() {
		// Returns false; onCreate handles an inactive session itself by routing to the splash
		// screen.
		return false;
	}
}
