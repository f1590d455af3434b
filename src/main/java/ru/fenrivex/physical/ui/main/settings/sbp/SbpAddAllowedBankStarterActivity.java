/*
 * Receives a deep-link URI for adding an allowed bank and builds an add-allowed-bank document from
 * its id parameter. It then forwards that document through the router: straight to the main screen
 * when the session is active, or through the splash screen otherwise. Every path through onCreate
 * ends in finish().
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpPullAddAllowedBankSpec;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.utils.IntentResource;

public class SbpAddAllowedBankStarterActivity extends BaseActivity {

	private static final String BANK_STRING = "bank";
	private static final String CONFIRMATION_STRING = "confirmation";
	private static final String ID_STRING = "id";

	@Inject
	Session session;

	private final SbpAddAllowedBankStarterActivityRouter router = new SbpAddAllowedBankStarterActivityRouter(this);

	public static Intent getStartIntent(Context context)
	{
		return new Intent(context, SbpAddAllowedBankStarterActivity.class);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection must come before the session check below, since session is null until then.
		App.injector().inject(this);

		Intent intent = getIntent();
		Uri uri = intent.getData();
		// A URI with no host or scheme is dropped without forwarding anything.
		if (uri == null || uri.getHost() == null || uri.getScheme() == null) {
			finish();
			return;
		}

		String scheme = uri.getScheme();
		// Accepts any scheme that starts with "bank". The last path segment must be exactly
		// "confirmation" and the id query parameter must be present; otherwise nothing is
		// forwarded.
		if (scheme.startsWith(BANK_STRING)) {
			String confirmation = uri.getLastPathSegment();
			if (CONFIRMATION_STRING.equals(confirmation)) {
				String input = uri.getQueryParameter(ID_STRING);
				if (input != null) {
					Bundle args = new Bundle();
					try {
						// Removes the first "bank" from the id: id=bank123 becomes bankId 123, and
						// an id without "bank" passes through unchanged.
						input = input.replaceFirst(BANK_STRING, "");
						args.putString("bankId", input);
					} catch (Exception e) {
						finish();
					}
					IDocument doc = new SbpPullAddAllowedBankSpec().createDocument(args);
					Intent startIntent = SbpActivity.getStartIntent(this, doc);
					IntentResource res = new IntentResource(startIntent);
					// The choice of router path rests only on Session.isActive at this moment.
					if (session.isActive()) {
						router.fireAction(res);
					} else {
						router.fireApplication(res);
					}
				}
			}
		}
		// Reached on every path except the early return above, so this activity never stays open.
		finish();
	}

	/**
	 * Reports false to BaseActivity, so this activity does not declare itself session-aware.
	 */
	@Override protected boolean isSessionAware() {
		return false;
	}
}
