/*
 * Code-entry dialog for the default-bank operation. Showing the dialog asks the presenter to start
 * the operation, and the presenter's callbacks then enable the code, reject it or report an error.
 * Errors are counted: the third error locks the field and turns the proceed button into cancel.
 * Without the code field, proceed simply dismisses. setOperation must be called before show,
 * because show starts the request at once.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningDialog;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningPresenter;

public class SbpDefaultBankDialog extends AbstractSigningDialog
{

	@Inject
	SbpDefaultBankDialogPresenter presenter;

	/**
	 * Counts code and request errors together; once the count passes 2, input is locked.
	 */
	private int errorsCount = 0;

	SbpDefaultBankDialog(Context context, String title, String message, @StringRes int button_text,
								boolean show_repeat_confirm)
	{
		super(context);
		// Injection has to come before attach, because presenter is null until injected.
		App.injector().inject(this);
		presenter.attach(this);
		textRetry.setVisibility(View.GONE);
		toolbarTitle.setText(title);
		btnProceed.setText(button_text);
		if (!TextUtils.isEmpty(message)) {
			textMessage.setText(message);
			textMessage.setVisibility(View.VISIBLE);
		}
		// When show_repeat_confirm is false the code field is hidden, and onButtonProceedClick
		// then only dismisses.
		if (!show_repeat_confirm) {
			fieldCode.setVisibility(View.GONE);
		}
		Window window = getWindow();
		if (window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
	}

	/**
	 * The operation to request (the host's delete marker), or null to set the bank; before show().
	 */
	public void setOperation(String operation)
	{
		presenter.setOperationSubType(operation);
	}

	@Override protected AbstractSigningPresenter<?> getPresenter()
	{
		return presenter;
	}

	@Override public void show()
	{
		super.show();
		// Every show starts a new request, so showing the dialog twice requests twice.
		startRequest();
	}

	protected void startRequest()
	{
		lce.showProgress();
		addSubscription(presenter.requestCode());
	}

	@Override protected void onReceiveCode(String code)
	{
		super.onReceiveCode(code);
		// Replaces the field title with the code-hint format, filled with two empty arguments.
		fieldCode.setTitle(getContext().getString(R.string.signing_code_hint_format, "", ""));
	}

	@Override protected void onCodeError()
	{
		lce.showContent();
		// Trace: the first and second errors clear the field and mark it; on the third,
		// errorsCount is 3, which is greater than 2, so the keyboard hides, the field is disabled
		// and the button reads cancel.
		countErrors();
		fieldCode.setCurrentValue("");
		fieldCode.setError(R.string.signing_error_code);
	}

	@Override protected void onReceiveResult(Boolean success, String message)
	{
		super.onReceiveResult(success, message);
	}


	@Override public void onError(String message)
	{
		lce.showContent();
		countErrors();
		new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
				.setTitle(R.string.password_recovery_blocked_title)
				.setMessage(message)
				.setPositiveButton(R.string.ok, null)
				.create().show();
	}

	public void setUnreasonableCounter()
	{
		// Any value above 2 makes the next countErrors call lock the input; setting it alone
		// changes no view.
		errorsCount = 100500;
	}

	private void countErrors()
	{
		errorsCount++;
		if (errorsCount > 2) {
			App.core().getInputMethodManager().hideSoftInputFromWindow(layout.getWindowToken(), 0);
			fieldCode.setEnabled(false);
			btnProceed.setText(R.string.fingerprint_auth_cancel);
		}
	}

	@Override protected void onButtonProceedClick()
	{
		// The locked state is detected by comparing the button label with the cancel string.
		if (btnProceed.getText().equals(getContext().getString(R.string.fingerprint_auth_cancel))) {
			dismiss();
		} else if (fieldCode.getVisibility() == View.GONE) {
			dismiss();
		} else super.onButtonProceedClick();
	}
}
