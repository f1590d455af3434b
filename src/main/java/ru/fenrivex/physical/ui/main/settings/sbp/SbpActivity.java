/*
 * Hosts the SBP settings screens. A document arrives in the start intent. The fragments call back
 * here to push the phone-verification and default-bank screens over createDocumentFragment, to pop
 * those screens when they finish, and to start new instances of this activity for other setting
 * documents. Each pushed screen hides the current fragment and goes on the back stack, so popping
 * it shows that fragment again. The default-bank screens also advance stepper on entry, and
 * stepper steps back once their result dialog is confirmed.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.specs.SbpSettingsSpec;
import ru.fenrivex.physical.documents.specs.SbpUpdatePullBankListSpec;
import ru.fenrivex.physical.documents.specs.SbpayAccountsSpec;
import ru.fenrivex.physical.subscriptions.sbp.ui.list.SbpSubscriptionsListActivity;
import ru.fenrivex.physical.ui.main.payments.docs.AbstractResettableActivity;
import ru.fenrivex.physical.ui.main.payments.docs.Reset;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpCallbacks;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpActivity extends AbstractResettableActivity implements
		SbpSettingsFragment.Callbacks,
		SbpVerifyFragment.Callbacks,
		SbpDefaultBankFragment.Callbacks,
		SbpCallbacks
{
    /**
     * Operation marker handed to SbpDefaultBankFragment for the delete flow.
     * onDefaultBankConfirmed compares against it with equals, so a null operation takes the
     * set-bank branch.
     */
    private static final String DELETE = "DELETE";
    @BindView(R.id.scrollView)
    ScrollView scrollView;
	@BindView(R.id.sbp_icon)
	ImageView sbpIcon;

	/**
	 * Puts the document under the "document" extra key. The handlers below open new instances of
	 * this activity through this method, each with a freshly created document.
	 */
	public static Intent getStartIntent(Context context, IDocument document)
	{
		Intent intent = new Intent(context, SbpActivity.class);
		intent.putExtra("document", document);
		return intent;
	}

	@Override
	public void onPaymentCompleteClick() {
        finish();
	}

	@Override
	public void onSbpSubscriptionsClick()
	{
		startActivity(SbpSubscriptionsListActivity.getStartIntent(this));
	}

	@Override
	public void onDocumentSigned(DocumentDraft draft)
	{
		super.onDocumentSigned(draft);
		// Only an SBP draft scrolls back to the top after signing; other draft types keep their
		// scroll position.
		if (draft instanceof SbpDocumentDraft) {
			scrollView.scrollTo(0, 0);
		}
	}

	/**
	 * Shows the phone-verification screen over the document fragment without moving the stepper;
	 * onPhoneVerified pops it again.
	 */
	@Override
	public void onVerifyNeeded(DocumentDraft draft) {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyAnimations(transaction);
		transaction.hide((Fragment) createDocumentFragment).add(R.id.container, SbpVerifyFragment.newInstance(draft)).addToBackStack(null).commit();
	}

	@Override
	public void onSetDefaultBank(DocumentDraft draft) {
		// The step advanced here is undone only in the OK handlers of the confirm and error
		// dialogs below. The null operation passed to the fragment selects the set-bank branch
		// later.
		stepper.nextStep();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyAnimations(transaction);
		transaction.hide((Fragment) createDocumentFragment).add(R.id.container, SbpDefaultBankFragment.newInstance(draft, null)).addToBackStack(null).commit();
	}

	@Override
	public void onDeleteDefaultBank(DocumentDraft draft) {
		// Same push as onSetDefaultBank, but with the DELETE marker, so that
		// onDefaultBankConfirmed can tell the two flows apart.
		stepper.nextStep();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		applyAnimations(transaction);
		transaction.hide((Fragment) createDocumentFragment).add(R.id.container, SbpDefaultBankFragment.newInstance(draft, DELETE)).addToBackStack(null).commit();
	}

	@Override
	public void onUpdatePullBanks() {
		// Opens another instance of this activity for the pull-bank-list update document; the
		// current instance is not finished.
		startActivity(SbpActivity.getStartIntent(this, new SbpUpdatePullBankListSpec().createDocument(null)));
	}

	@Override
	public void onUpdateSbpayAccounts() {
		startActivity(getStartIntent(this, new SbpayAccountsSpec().createDocument(null)));
	}

	@Override
	protected int getLayout()
	{
		return R.layout.activity_sbp;
	}

	@Override
	public void setupIcon(boolean visible) {
		// GONE rather than INVISIBLE, so a hidden icon takes no layout space.
		sbpIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onPhoneVerified(DocumentDraft draft)
	{
		// Pops the verification screen first, so createDocumentFragment is showing again before it
		// receives the verified draft. Any other fragment type ignores the result.
		fragmentManager.popBackStackImmediate();
		if (createDocumentFragment instanceof SbpSettingsFragment) {
			((SbpSettingsFragment) createDocumentFragment).onPhoneVerified(draft);
		}
	}

	@Override
	public void onDefaultBankConfirmed(String deleteOperation) {
		// Both dialogs are non-cancelable, so only the OK tap steps the stepper back and pops the
		// default-bank screen. The delete path stops there; the set path also calls init().
		if (DELETE.equals(deleteOperation)) {
			showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
					.setTitle(R.string.settings_sbp_delete_bank_confirm_dialog_title)
					.setMessage(R.string.settings_sbp_confirm_delete_bank_dialog_message)
					.setCancelable(false)
					.setPositiveButton(R.string.ok, (dialog, which) -> {
						stepper.previousStep();
						fragmentManager.popBackStackImmediate();
					}));
		} else {
			showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
					.setTitle(R.string.settings_sbp_confirm_dialog_title)
					.setMessage(R.string.settings_sbp_confirm_dialog_message)
					.setCancelable(false)
					.setPositiveButton(R.string.ok, (dialog, which) -> {
						stepper.previousStep();
						fragmentManager.popBackStackImmediate();
						init();
					}));
		}
	}

	@Override
	public void onDefaultBankError(String result) {
		// Shows the error text exactly as received. OK undoes the step, pops the screen and calls
		// init(), just like the successful set path.
		showDialog(new AlertDialog.Builder(this, R.style.Pervomay_AlertDialog)
				.setTitle(R.string.sbp_default_bank_fatal_error_title)
				.setMessage(result)
				.setCancelable(false)
				.setPositiveButton(R.string.ok, (dialog, which) -> {
					stepper.previousStep();
					fragmentManager.popBackStackImmediate();
					init();
				}));
    }

    @Override
    public void cancel() {
		finish();
    }

	@Override
	public void onBackPressed() {
		// After completion, back first offers the signed-document fragment a reset. If reset()
		// returns true, the press is consumed and the activity stays open; otherwise the activity
		// finishes.
		if (completed) {
			if (signedDocumentFragment instanceof Reset && ((Reset) signedDocumentFragment).reset()) {
				return;
			}
			finish();
		} else {
			// Before completion, the press goes to the back-press dispatcher instead of finishing
			// directly.
			getOnBackPressedDispatcher().onBackPressed();
		}
	}

	@Override
	public void showSettings() {
		// Replaces this activity with a fresh instance for the settings document. Calling finish()
		// keeps back from returning to the old instance.
		startActivity(getStartIntent(this, new SbpSettingsSpec().createDocument(null)));
		finish();
	}
}
