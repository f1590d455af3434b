/*
 * Takes a token intent id from the link, puts it under the same key into the argument bundle of a
 * new SbpaySettingsSpec document, and routes the resulting SbpActivity intent through the main or
 * the splash screen according to the session. A link with no data, or one with no id found, starts
 * nothing.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.specs.SbpaySettingsSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.MainActivity;
import ru.fenrivex.physical.ui.splash.SplashActivity;
import ru.fenrivex.physical.utils.IntentResource;

/**
 * Entry point for the SBPay app's token intent link: it opens the SBPay settings petition with
 * the token intent id, which the result screen later reports back to SBPay. It never shows UI and
 * always finishes in onCreate.
 */
public class SbpaySettingStarterActivity extends BaseActivity {

    /**
     * Serves both as the query parameter name and as the document argument key, so both must
     * match.
     */
    private static final String TOKEN_INTENT_ID = "tokenIntentId";

    @Inject
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        Uri uri = getIntent().getData();
        if (uri != null) {
            // The id comes as a query parameter or, failing that, as the last path segment.
            String tokenIntentId = uri.getQueryParameter(TOKEN_INTENT_ID);
            // A parameter that is present but empty also falls through to the path: for a link
            // ending in /abc with no tokenIntentId, the id becomes abc.
            if (TextUtils.isEmpty(tokenIntentId)) {
                tokenIntentId = uri.getLastPathSegment();
            }
            // A link with neither a parameter nor a path gives null here, and nothing is started.
            if (!TextUtils.isEmpty(tokenIntentId)) {
                Bundle args = new Bundle();
                args.putString(TOKEN_INTENT_ID, tokenIntentId);
                Intent startIntent = SbpActivity.getStartIntent(this, new SbpaySettingsSpec().createDocument(args));
                IntentResource res = new IntentResource(startIntent);
                startActivity(session.isActive()
                        ? MainActivity.getStartIntent(this, res)
                        : SplashActivity.getStartIntent(this, res));
            }
        }
        // Runs on every branch, so this entry activity never stays open.
        finish();
    }

    @Override
    protected boolean isSessionAware() {
        return false;
    }
}
