/*
 * Builds an SbpActivity intent around a fresh consent document, wraps it in an IntentResource and
 * passes that either to the main screen or to the splash screen, depending on the session, then
 * closes. The Session field is filled by injection, which must run before the session check.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpSettingsAgreementSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.IntentResource;

/**
 * Entry point for links that open the SBP consent (agreement) form in SbpActivity. It never shows
 * UI and always finishes in onCreate.
 */
public class SbpOpenAgreementsActivity extends BaseActivity {

    @Inject
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before session is read below, since the field is set only by this call.
        App.injector().inject(this);

        // The spec gets null rather than an argument bundle, unlike the SBPay starter, which
        // passes its token id.
        Intent startIntent = SbpActivity.getStartIntent(this, new SbpSettingsAgreementSpec().createDocument(null));
        IntentResource res = new IntentResource(startIntent);
        // An active session goes straight to the main screen; otherwise the app starts first and
        // carries the same resource through login.
        startActivity(session.isActive()
                ? MainActivity.getStartIntent(this, res)
                : SplashActivity.getStartIntent(this, res));
        finish();
    }

    @Override
    protected boolean isSessionAware() {
        // False, so the base activity does not demand a session; the ternary above does that check
        // instead.
        return false;
    }
}
