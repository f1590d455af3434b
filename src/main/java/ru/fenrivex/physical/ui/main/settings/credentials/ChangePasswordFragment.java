/*
 * Screen for changing the password. The three password fields are checked locally, and only if all
 * pass does the presenter send the old and the new password. The presenter answers through
 * onPasswordChanged, onOldPasswordError, onNewPasswordError or onError, and each hides the
 * progress shown on submit. The host is held as Callbacks between onActivityAttach and onDetach,
 * so a success reports to it only while the fragment is attached.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;

/**
 * Change of password: the current one and the new one twice. The hosting activity must implement
 * Callbacks, which learns of the change.
 */
public class ChangePasswordFragment extends BaseFragment {

    @Inject
    ChangePasswordPresenter presenter;

    private PmEditField fieldOldPassword;
    private PmEditField fieldNewPassword;
    private PmEditField fieldNewPasswordConfirmation;

    private Callbacks callbacks;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        // The cast throws ClassCastException for a host that does not implement Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        // Cleared so a late reply does not reach an activity the fragment has left;
        // onPasswordChanged checks for null before calling it.
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        fieldOldPassword = passwordField(view, R.id.field_old_password, R.string.change_password_old);
        fieldNewPassword = passwordField(view, R.id.field_new_password, R.string.change_password_new);
        fieldNewPasswordConfirmation = passwordField(view, R.id.field_new_password_confirmation,
                R.string.change_password_confirm);
        view.findViewById(R.id.btn_change_password).setOnClickListener(v -> onButtonChangePasswordClick());
        return view;
    }

    /**
     * Common setup for all three fields: each gets its title and the password input type, so none
     * shows what is typed.
     */
    private static PmEditField passwordField(View view, int id, int title) {
        final PmEditField field = view.findViewById(id);
        field.setTitle(title);
        field.setInputType(PmEditField.INPUT_TYPE_PASSWORD);
        return field;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.change_password_title);
    }

    private void onButtonChangePasswordClick() {
        // Neither password is trimmed, so spaces are part of the value that is checked and sent.
        final String oldPassword = fieldOldPassword.getCurrentValue();
        final String newPassword = fieldNewPassword.getCurrentValue();
        boolean valid = true;
        // All checks run even after one fails, so a single tap shows every field's error.
        if (TextUtils.isEmpty(oldPassword)) {
            fieldOldPassword.setError(R.string.change_credentials_error_password_empty);
            valid = false;
        } else {
            fieldOldPassword.setError(null);
        }
        if (TextUtils.isEmpty(newPassword)) {
            fieldNewPassword.setError(R.string.change_password_error_new_empty);
            valid = false;
        } else {
            fieldNewPassword.setError(null);
        }
        // The same message the login screen's password dialog gives for a mismatch.
        if (!newPassword.equals(fieldNewPasswordConfirmation.getCurrentValue())) {
            fieldNewPasswordConfirmation.setError(R.string.change_password_dialog_error_confirmation);
            valid = false;
        } else {
            // Equal values clear this error, including two empty values. An empty pair is still
            // stopped, because the empty-new-password check above has already set valid to false.
            fieldNewPasswordConfirmation.setError(null);
        }
        if (valid) {
            showProgress();
            addSubscription(presenter.changePassword(oldPassword, newPassword));
        }
    }

    /**
     * Success clears all three fields before telling the host, so nothing typed stays on screen.
     */
    void onPasswordChanged() {
        hideProgress();
        fieldOldPassword.setCurrentValue(null);
        fieldNewPassword.setCurrentValue(null);
        fieldNewPasswordConfirmation.setCurrentValue(null);
        if (callbacks != null) {
            callbacks.onPasswordChanged();
        }
    }

    /**
     * Reached on INVALID_PASSWORD: the server's message goes under the current-password field.
     */
    void onOldPasswordError(String message) {
        hideProgress();
        fieldOldPassword.setError(message);
    }

    /**
     * Reached on the server refusing the new password (INCORRECT_NEW_PASSWORD or
     * PASSWORD_NOT_CHANGED).
     */
    void onNewPasswordError(String message) {
        hideProgress();
        fieldNewPassword.setError(message);
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        super.onError(msg);
    }

    /**
     * Implemented by the host activity. It is called only after the fields are cleared and only
     * while the fragment is attached.
     */
    public interface Callbacks {
        void onPasswordChanged();
    }
}
