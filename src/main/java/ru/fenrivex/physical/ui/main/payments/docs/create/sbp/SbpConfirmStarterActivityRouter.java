/*
 * Starts the next screen for the SBP confirmation entry activity: MainActivity with a resolved
 * external resource, or SplashActivity to open the app normally.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class SbpConfirmStarterActivityRouter extends AbstractRouter<SbpConfirmationStarterActivity> {
	SbpConfirmStarterActivityRouter(SbpConfirmationStarterActivity host) {
		super(host);
	}

	void fireConfirmation(ExternalResource res) {
		Intent intent = MainActivity.getStartIntent(host, res);
		host.startActivity(intent);
	}

	/**
	 * Used when no session is active; passes null as the second start-intent argument.
	 */
	void fireApplication() {
		Intent intent = SplashActivity.getStartIntent(host, null);
		host.startActivity(intent);
	}
}
