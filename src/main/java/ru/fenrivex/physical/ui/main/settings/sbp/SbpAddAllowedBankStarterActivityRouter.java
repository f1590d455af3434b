/*
 * Turns an external resource into a start intent for either the main screen or the splash screen
 * and starts it from the host activity. The host picks the method according to session state.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Intent;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.content.ExternalResource;

class SbpAddAllowedBankStarterActivityRouter extends AbstractRouter<SbpAddAllowedBankStarterActivity>
{

	SbpAddAllowedBankStarterActivityRouter(SbpAddAllowedBankStarterActivity host)
	{
		super(host);
	}

	void fireAction(ExternalResource r)
	{
		// Used while a session is active, so the resource opens directly in MainActivity.
		Intent intent = MainActivity.getStartIntent(host, r);
		host.startActivity(intent);
	}

	void fireApplication(ExternalResource r)
	{
		// Used without an active session, so the resource goes through SplashActivity first.
		Intent intent = SplashActivity.getStartIntent(host, r);
		host.startActivity(intent);
	}
}
