/*
 * Screen for changing the user's login. It shows the current login read through the presenter,
 * checks the new login and the password locally, and only then asks the presenter to send the
 * change. The presenter answers through onLoginChanged, onPasswordError or onError, and each of
 * these first hides the progress shown on submit. The presenter is injected and attached in
 * onActivityAttach and detached in onDetach. onCreateView calls presenter.getLogin, so injection
 * must already have happened when the view is created.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;

import spike.views.Singletoast;

/**
 * Change of login: the new login, confirmed with the current password.
 */
public class ChangeLoginFragment extends BaseFragment {

    @Inject
    ChangeLoginPresenter presenter;

    private TextView textCurrentLogin;
    private PmEditField fieldNewLogin;
    private PmEditField fieldPassword;

    public static ChangeLoginFragment newInstance() {
        return new ChangeLoginFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because presenter is null until this call.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_change_login, container, false);
        textCurrentLogin = view.findViewById(R.id.text_current_login);
        fieldNewLogin = view.findViewById(R.id.field_new_login);
        fieldPassword = view.findViewById(R.id.field_password);
        fieldNewLogin.setTitle(R.string.change_login_new_login);
        fieldPassword.setTitle(R.string.change_login_password);
        fieldPassword.setInputType(PmEditField.INPUT_TYPE_PASSWORD);
        view.findViewById(R.id.btn_change_login).setOnClickListener(v -> onButtonChangeLoginClick());
        // showCurrentLogin turns a null login into an empty string, so the label never shows the
        // text null.
        showCurrentLogin(presenter.getLogin());
        return view;
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.change_login_title);
    }

    private void showCurrentLogin(String login) {
        textCurrentLogin.setText(getString(R.string.change_login_current, login != null ? login : ""));
    }

    private void onButtonChangeLoginClick() {
        // Only the login is trimmed. The password is checked and sent exactly as typed, so leading
        // or trailing spaces in it count.
        final String newLogin = fieldNewLogin.getCurrentValue().trim();
        final String password = fieldPassword.getCurrentValue();
        // Every check runs even after an earlier one fails, so one tap marks all bad fields; an
        // empty login and an empty password set both errors.
        boolean valid = true;
        // The login is compared after trimming, so a typed " ivan " with current login "ivan" gets
        // the same-login error and no request is sent.
        if (TextUtils.isEmpty(newLogin)) {
            fieldNewLogin.setError(R.string.change_login_error_empty);
            valid = false;
        } else if (newLogin.equals(presenter.getLogin())) {
            fieldNewLogin.setError(R.string.change_login_error_same);
            valid = false;
        } else {
            // Clearing the error on a valid value removes a message left from an earlier attempt.
            fieldNewLogin.setError(null);
        }
        if (TextUtils.isEmpty(password)) {
            fieldPassword.setError(R.string.change_credentials_error_password_empty);
            valid = false;
        } else {
            fieldPassword.setError(null);
        }
        if (valid) {
            showProgress();
            addSubscription(presenter.changeLogin(password, newLogin));
        }
    }

    /**
     * The label takes the submitted value, not a fresh read of the session. Both inputs are
     * cleared, so a second tap fails the empty checks instead of sending the request again.
     */
    void onLoginChanged(String newLogin) {
        hideProgress();
        showCurrentLogin(newLogin);
        fieldNewLogin.setCurrentValue(null);
        fieldPassword.setCurrentValue(null);
        Singletoast.show(getContext(), R.string.change_login_success);
    }

    /**
     * Reached on the INVALID_PASSWORD refusal. The server's message goes under the password field
     * and the typed new login is kept.
     */
    void onPasswordError(String message) {
        hideProgress();
        fieldPassword.setError(message);
    }

    /**
     * Other failures: progress is hidden before the base class shows the message.
     */
    @Override
    public void onError(String msg) {
        hideProgress();
        super.onError(msg);
    }
}
