/*
 * Dialog that collects a new password twice, checks that the two entries match, then asks its
 * presenter to change the login password using the old password given at construction. The
 * presenter reports back through onPasswordChanged, onActionFailure or onError. Each of these ends
 * the progress state shown by the click handler, either by dismissing or by showing content again.
 * Owners learn the result only through Callbacks: success after dismissal, or cancellation via the
 * toolbar's navigation button.
 */
package ru.fenrivex.physical.ui.login.passwd;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

public class ChangePasswordDialog extends PresenterViewDialog {

	/**
	 * Sent unchanged with every change request; no bound field supplies it.
	 */
	private final String oldPassword;

	@Inject ChangePasswordDialogPresenter presenter;

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.lce) PmLceLayout lce;
	@BindView(R.id.text_message) TextView textMessage;
	@BindView(R.id.field_new_password) PmEditField fieldNewPassword;
	@BindView(R.id.field_new_password_confirmation) PmEditField fieldNewPasswordConfirmation;

	private Callbacks callbacks;

	public ChangePasswordDialog(Context context, String oldPassword) {
		super(context, R.style.Pervomay_AlertDialog);
		// Injection must come first, since the next line attaches the injected presenter.
		App.injector().inject(this);
		presenter.attach(this);
		this.oldPassword = oldPassword;
		// Installed through super because this class's own setOnCancelListener throws; it fires
		// when the toolbar navigation calls cancel().
		super.setOnCancelListener(dialogInterface -> {
			if (callbacks != null) callbacks.onPasswordChangeCancelled();
		});
		setCancelable(false);
		setContentView(R.layout.dialog_change_password);
		// Must follow setContentView so the looked-up views exist; the toolbar listener below
		// needs the bound toolbar.
		ButterKnife.bind(this);
		toolbar.setNavigationOnClickListener(v -> cancel());
	}

	public void setMessage(int id) {
		// Resource id 0 means no message: text becomes null and the message view is hidden.
		CharSequence text = id != 0 ? getContext().getText(id) : null;
		setMessage(text);
	}

	public void setMessage(CharSequence text) {
		textMessage.setText(text);
		textMessage.setVisibility(text != null ? View.VISIBLE : View.GONE);
	}

	public void setCallbacks(Callbacks callbacks) {
		this.callbacks = callbacks;
	}

	void onPasswordChanged() {
		dismiss();
		if (callbacks != null) callbacks.onPasswordChanged();
	}

	void onActionFailure(String message) {
		// Restores the form from progress and shows the server's message under the new-password
		// field.
		lce.showContent();
		fieldNewPassword.setError(message);
	}

	@OnClick(R.id.btn_change_password)
	void onButtonChangePasswordClick() {
		String newPassword = fieldNewPassword.getCurrentValue();
		// Example: "abc1" against "abc2" marks the confirmation field and returns without a
		// request; on a match, errors from an earlier attempt are cleared first.
		if (!newPassword.equals(fieldNewPasswordConfirmation.getCurrentValue())) {
			fieldNewPasswordConfirmation.setError(R.string.change_password_dialog_error_confirmation);
			return;
		} else {
			fieldNewPassword.setError(null);
			fieldNewPasswordConfirmation.setError(null);
		}
		lce.showProgress();
		// Progress stays up until the presenter calls back; the subscription is handed to the base
		// dialog's addSubscription.
		addSubscription(presenter.changeLoginPassword(oldPassword, newPassword));
	}

	@Override
	public void onError(String message) {
		lce.showContent();
		// Other failures keep the entered values and show the message as a toast.
		Singletoast.show(getContext(), message);
	}

	@Override
	public void onDetachedFromWindow() {
		presenter.detach();
		super.onDetachedFromWindow();
	}

	@Deprecated
	@Override
	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		// Throws so the cancel listener set in the constructor can't be replaced; owners use
		// setCallbacks instead.
		throw new UnsupportedOperationException();
	}

	public interface Callbacks {
		void onPasswordChanged();
		void onPasswordChangeCancelled();
	}

}
