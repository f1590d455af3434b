/*
 * Screen with no layout of its own that forwards an external resource into the app. It reads the
 * resource from its intent, then starts MainActivity if the session is active and SplashActivity
 * otherwise, and finishes itself.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.IntentResource;
import ru.fenrivex.physical.utils.content.ExternalResource;

public final class GisGmpReceiver extends BaseActivity {

	private static final String EXTRA_RESOURCE = "resource";

	public static Intent getStartIntent(Context context, ExternalResource externalResource) {
		final Intent intent = new Intent(context, GisGmpReceiver.class);
		intent.putExtra(EXTRA_RESOURCE, externalResource);
		return intent;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra written by getStartIntent as an ExternalResource is read back here as an
		// IntentResource.
		onResourcePrepared(getIntent().<IntentResource>getParcelableExtra(EXTRA_RESOURCE));
		finish();
	}

	private void onResourcePrepared(IntentResource resource) {
		startActivity(App.core().getSession().isActive()
				? MainActivity.getStartIntent(this, resource)
				: SplashActivity.getStartIntent(this, resource));
		finish();
	}

	/**
	 * Returns false; the session check is done in onResourcePrepared, which picks the target
	 * screen by whether the session is active.
	 */
	@Override
	protected boolean isSessionAware() {
		return false;
	}
}
