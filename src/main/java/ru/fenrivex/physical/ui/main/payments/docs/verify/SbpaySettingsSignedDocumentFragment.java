package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpaySettingsSignedDocumentFragment extends SignedDocumentFragment implements Reset {
	public static SbpaySettingsSignedDocumentFragment newInstance(DocumentDraft documentDraft) {
		SbpaySettingsSignedDocumentFragment fragment = new SbpaySettingsSignedDocumentFragment();
		fragment.documentDraft = documentDraft;
		return fragment;
	}

	@Override
	protected void onButtonPaymentCompleteClick() {
		super.onButtonPaymentCompleteClick();

		Intent intent = new Intent(
			Intent.ACTION_VIEW,
			Uri.parse(String.format("%1$s://%2$s/%3$s/%4$s",
				"sbpay",
				"tokenIntent",
				((SbpDocumentDraft)documentDraft).tokenIntentId,
				"success")));
		// The activity is started from the application context, which has no activity task of its
		// own, so this flag is required.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			App.core().getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(requireContext(),
				R.string.sbpay_app_not_installed_error,
				Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean reset() {
		// Reset reuses the completion path, so the link is opened again on each call, and the
		// method always returns true.
		onButtonPaymentCompleteClick();

		return true;
	}
}
