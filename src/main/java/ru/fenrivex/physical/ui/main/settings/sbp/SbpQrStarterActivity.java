/*
 * Takes the data URI of the launching intent, puts its full text into a bundle for
 * QrPaymentActivity, and routes that intent through the main or the splash screen according to the
 * session. An intent with no data URI starts nothing, and the activity only closes.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.main.payments.qr.QrPaymentActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.IntentResource;

/**
 * Entry point for SBP QR links opened outside the app: the link is handed to the QR payment
 * screen as if it had been scanned. It never shows UI and always finishes in onCreate.
 */
public class SbpQrStarterActivity extends BaseActivity {

    /**
     * The key under which QrPaymentActivity takes a code that skips the scan.
     */
    private static final String EXTRA_URL = "extra_url";

    @Inject
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the session check below, which reads the injected field.
        App.injector().inject(this);

        Uri uri = getIntent().getData();
        // Without a data URI there is no code to pay, so only finish runs.
        if (uri != null) {
            Bundle values = new Bundle();
            // The whole URI, scheme and query included, is passed as one string rather than a part
            // of it.
            values.putString(EXTRA_URL, uri.toString());
            IntentResource res = new IntentResource(QrPaymentActivity.getStartIntent(this, values));
            // An active session goes straight to the main screen; otherwise the app starts first
            // and carries the same resource through login.
            Intent intent = session.isActive()
                    ? MainActivity.getStartIntent(this, res)
                    : SplashActivity.getStartIntent(this, res);
            startActivity(intent);
        }
        // Runs on both branches, so this entry activity never stays in the back stack.
        finish();
    }

    /**
     * Runs before any login, so the base activity must not require a session here.
     */
    @Override
    protected boolean isSessionAware() {
        return false;
    }
}
