/*
 * Login screen that reads a username and password, offers demo and fingerprint login, and runs the
 * multi-step server login through IsFrontLoginPresenter. Button handlers start presenter calls and
 * add the returned Subscriptions to the fragment. View methods such as onCodeRequested,
 * onAuthCodeRequested, onLoginError and onLoginSuccess open code, signing or password-change
 * dialogs, and each dialog starts the next presenter call. Fingerprint login runs in
 * FingerprintActivity and comes back with key bytes in onActivityResult. The presenter is attached
 * in onCreate after injection and detached in onDestroy.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.common.signing.PreIsFrontLoginSigningDialog;
import ru.fenrivex.physical.ui.login.base.LoginMkeyInterface;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;
import ru.fenrivex.physical.ui.login.passwd.ChangePasswordDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.utils.Store;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

public class IsFrontLoginFragment extends BaseFragment implements LoginMkeyInterface {

    @BindView(R.id.field_username) PmEditField fieldUsername;
    @BindView(R.id.field_password) PmEditField fieldPassword;
    /**
     * May be absent from the layout; doLogin and the credentials picker check it for null before
     * use.
     */
    @BindView(R.id.checkbox_foreign_user) CheckBox checkboxForeignUser;
    @BindView(R.id.btn_finger_print) TextView btnFingerPrint;
    @BindView(R.id.btn_demo_mode) TextView btnDemoMode;

    @Inject IsFrontLoginPresenter presenter;
    @Inject Store store;

    /**
     * Used both for the intent and as the request code, and onActivityResult handles only this
     * code itself.
     */
    private static final int REQUEST_CODE_FP = 2;

    /**
     * Set by the host through setCallbacks. While it is null, a successful login only hides the
     * progress.
     */
    private Callbacks callbacks;

    /**
     * Created at construction with this fragment as host. Its methods call startActivity on the
     * fragment, which needs the fragment to be attached.
     */
    private final IsFrontLoginFragmentRouter router = new IsFrontLoginFragmentRouter(this);

    public static IsFrontLoginFragment newInstance() {
        return new IsFrontLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first because attach and the Store check below both use injected
        // fields.
        App.injector().inject(this);
        presenter.attach(this);
        setHasOptionsMenu(false);

        // Starts fingerprint login before any view exists. That path touches only store and
        // startActivityForResult, not bound views.
        if (store.isFpAuthEnabled()) {
            onButtonFingerPrintClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    public String getTitle() {
        return getAppString(R.string.login_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_isfront_login, container, false);
        bind(v);

        // Done on the password keyboard acts like the login button. Returning true consumes the
        // action; other actions fall through to the default handling.
        fieldPassword.getEditText().setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onButtonLoginClick();
                return true;
            }
            return false;
        });

        fieldUsername.setCurrentValue(store.getLastUserName());

        if (!presenter.isDemoEnabled()) {
            btnDemoMode.setVisibility(View.GONE);
        }

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the same Store flag as onCreate, so the button is shown exactly when fingerprint
        // login is enabled.
        if (store.isFpAuthEnabled()) {
            btnFingerPrint.setVisibility(View.VISIBLE);
        } else {
            btnFingerPrint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On success the activity returns the key bytes under extra "data". A blocked login hides
        // the button.
        if (requestCode == REQUEST_CODE_FP) {
            if (resultCode == Activity.RESULT_OK) {
                // Progress is shown before the request; onError, onUserBlocked and onLoginSuccess
                // each hide it again.
                showProgress();
                byte[] data = intent.getByteArrayExtra("data");
                addSubscription(presenter.auth(data));
            } else if (resultCode == FingerprintActivity.RESULT_LOGIN_BLOCKED) {
                // fingerprint login is no longer available, hide its button
                btnFingerPrint.setVisibility(View.GONE);
            }
        } else {
            // Other request codes go to the base fragment unchanged.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @OnClick(R.id.btn_login)
    void onButtonLoginClick() {
        performLogin();
    }

    @Optional
    @OnClick(R.id.btn_registration)
    void onButtonRegistrationClick() {
        router.openAutoRegistrationActivity();
    }

    @Optional
    @OnClick(R.id.btn_demo_mode)
    void onButtonDemoModeClick() {
        // When checkForFp() returns true, demo login starts only from the warning dialog's proceed
        // button, after fingerprint has been disabled.
        if (presenter.checkForFp()) {
            showFpWarningDialog(FpWarning.DEMO);
            return;
        }

        demoLogin();
    }

    @OnClick(R.id.btn_recovery)
    void onButtonRecoveryClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        // OK opens the auto-registration screen through the router; cancel just closes the dialog.
        builder.setMessage(R.string.recovery_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, (dialog, which) -> router.openAutoRegistrationActivity());
        showDialog(builder);
    }

    @Optional
    @OnClick(R.id.btn_finger_print)
    void onButtonFingerPrintClick() {
        // Guarded because onCreate calls this directly as well as through the button; with the
        // flag off, nothing happens.
        if (store.isFpAuthEnabled()) {
            startActivityForResult(FingerprintActivity.getStartIntent(getContext(), REQUEST_CODE_FP),
                    REQUEST_CODE_FP);
        }
    }

    private void demoLogin() {
        showLoginProgress();

        addSubscription(presenter.demoLogin());
    }

    @Override
    public void onError(String message) {
        // Hiding progress before the base handling clears the spinner on every error shown through
        // this method.
        hideProgress();
        super.onError(message);
    }

    private void performLogin() {
        performLogin(fieldUsername.getCurrentValue(), fieldPassword.getCurrentValue());
    }

    /**
     * The checks run in order: empty username, then empty password, then checkForFp, and each
     * failing step stops the login. Example: username "a" with an empty password sets the password
     * error and focus, and no request is sent. Here a false result from checkForFp(username) shows
     * the warning, while the demo path warns when checkForFp() is true.
     */
    private void performLogin(String username, String password) {
        if (username.isEmpty()) {
            fieldUsername.setError(R.string.login_username_empty);
            fieldUsername.requestFocus();
            return;
        }

        if (password.isEmpty()) {
            fieldPassword.setError(R.string.login_password_empty);
            fieldPassword.requestFocus();
            return;
        }

        if (!presenter.checkForFp(username)) {
            showFpWarningDialog(FpWarning.CHANGE_USER, username, password);
            return;
        }

        doLogin(username, password);
    }

    /**
     * DEMO goes on with demo login after the warning; CHANGE_USER goes on with the credentials
     * held by the dialog's lambda.
     */
    private enum FpWarning {DEMO, CHANGE_USER}

    private void showFpWarningDialog(FpWarning mode) {
        // The nulls are never read, because the DEMO branch does not use username or password.
        showFpWarningDialog(mode, null, null);
    }

    private void showFpWarningDialog(FpWarning mode, String username, String password) {
        AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.warning)
                .setMessage(FpWarning.DEMO.equals(mode) ? R.string.login_fp_dialog_warning_demo
                        : R.string.login_fp_dialog_warning)
                .setPositiveButton(R.string.login_fp_dialog_warning_proceed, (dialog1, which) -> {
                    // Proceed disables fingerprint before either login starts; cancel leaves the
                    // fingerprint state unchanged.
                    presenter.disableFp();
                    if (FpWarning.DEMO.equals(mode)) {
                        demoLogin();
                    } else {
                        doLogin(username, password);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();

        showDialog(dialog);
    }

    @Override
    public void onRequestCode() {
        hideProgress();

        AuthDialog authDialog = new AuthDialog(getContext());
        // The entered code is not passed on. OK runs only loginFinalStep; cancel cancels the login
        // and shows the cancelled error.
        authDialog.setListener((ok, code) -> {
            if (ok) {
                showLoginProgress();
                addSubscription(presenter.loginFinalStep());
            } else {
                presenter.loginCancel();
                onError(getString(R.string.login_error_cancel));
            }
        });
        showDialog(authDialog);
    }

    @Override
    public void onUserBlocked() {
        hideProgress();
        // Hides the fingerprint button in the same way as a blocked result from
        // FingerprintActivity.
        btnFingerPrint.setVisibility(View.GONE);
    }

    void onAuthFailure(String msg) {
        Singletoast.show(getContext(), msg);
    }

    private void doLogin(String username, String password) {
        showLoginProgress();

        CheckBox checkbox = checkboxForeignUser;
        // The foreign-user flag is false when the checkbox is missing from the layout.
        addSubscription(presenter.login(username, password, checkbox != null && checkbox.isChecked()));
    }

    private void resetState() {
        // Only the password is cleared; the username stays for the next attempt.
        fieldPassword.setCurrentValue("");
    }

    public void onLoginError(String message) {
        // Order: hide progress, clear the password, then show the message.
        hideProgress();
        resetState();
        onError(message);
    }

    public void onCodeRequested(String signMethod, String signInfo) {
        hideProgress();

        // This local callbacks hides the field of the same name inside this method. A received
        // code goes to isFrontLogin with the same signMethod. A blocked user cancels the login and
        // resets push and biometry without hiding the fingerprint button.
        PreIsFrontLoginSigningDialog.Callbacks callbacks = new PreIsFrontLoginSigningDialog.Callbacks() {
            @Override
            public void onReceiveCode(String pin) {
                showLoginProgress();
                addSubscription(presenter.isFrontLogin(signMethod, pin));
            }

            @Override
            public void onUserBlocked() {
                presenter.loginCancel();
                presenter.resetPushAndBiometry();
            }

            @Override
            public void onCancel() {
                presenter.loginCancel();
                onLoginCancelled();
            }
        };

        PreIsFrontLoginSigningDialog dialog = new PreIsFrontLoginSigningDialog(getContext(), signMethod, signInfo, callbacks);
        showDialog(dialog);
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        if (callbacks != null) {
            callbacks.onLoginSuccess();
        }
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void onLoginRejectedError() {
        hideProgress();
        resetState();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.login_rejected_dialog_title);
        builder.setMessage(R.string.login_rejected_dialog_message);
        builder.setNegativeButton(R.string.ok, null);
        // Only an OK button is offered, and it just closes the dialog.
        showDialog(builder);
    }

    public void onAuthCodeRequested() {
        hideProgress();

        AuthDialog authDialog = new AuthDialog(getContext());
        // Unlike onRequestCode, an accepted code first checks isPasswordChangeRequired. When that
        // is true, loginFinalStep runs only after the password-change dialog reports success.
        authDialog.setListener((ok, code) -> {
            if (ok) {
                if (presenter.isPasswordChangeRequired()) {
                    showPasswordChangeDialog();
                } else {
                    loginFinalStep();
                }
            } else {
                presenter.loginCancel();
                onLoginCancelled();
            }
        });
        showDialog(authDialog);
    }

    public void onCodeError(String message) {
        Singletoast.show(getContext(), message);
    }

    public void showPasswordChangeDialog() {
        hideProgress();

        // Reads the current password field, so this must run before resetState clears it.
        ChangePasswordDialog dialog = new ChangePasswordDialog(getContext(), fieldPassword.getCurrentValue());
        dialog.setMessage(getString(R.string.change_password_dialog_message));
        dialog.setCallbacks(new ChangePasswordDialog.Callbacks() {
            @Override
            public void onPasswordChanged() {
                loginFinalStep();
            }

            @Override
            public void onPasswordChangeCancelled() {
                presenter.loginCancel();
                onLoginCancelled();
            }
        });
        showDialog(dialog);
    }

    private void showLoginProgress() {
        // Cancelling the progress dialog cancels the server login and clears the subscriptions
        // this fragment holds.
        showProgress(dialog -> {
            presenter.loginCancel();
            clearSubscriptions();
        });
    }

    private void loginFinalStep() {
        showLoginProgress();

        addSubscription(presenter.loginFinalStep());
    }

    private void onLoginCancelled() {
        // Cancellation goes through onLoginError, so it also clears the password and hides
        // progress.
        onLoginError(getString(R.string.login_error_cancel));
    }

    /**
     * A long press on the username icon reads user names from an asset, one per line, on the io
     * scheduler and lists them in a dialog on the main thread. Picking one unchecks the
     * foreign-user box and runs the normal validated login with a fixed password. Errors from
     * reading the asset are shown as a toast.
     */
    private void debugSetupAutoLogin() {
        fieldUsername.getImageIcon().setOnLongClickListener(v -> {
            rx.Observable.fromCallable(() -> {
                InputStream is = getResources().getAssets().open("test-credentials.txt");
                BufferedReader br = new BufferedReader(new InputStreamReader(is));
                List<String> lines = new ArrayList<>(128);
                for (String l; (l = br.readLine()) != null;) {
                    lines.add(l);
                }
                br.close();

                return lines.toArray(new String[lines.size()]);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<String[]>() {
                        @Override
                        public void onNext(final String[] usernames) {
                            new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                                    .setItems(usernames, (dialog, which) -> {
                                        if (checkboxForeignUser != null) {
                                            checkboxForeignUser.setChecked(false);
                                        }
                                        performLogin(usernames[which], "123456");
                                    })
                                    .show();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Singletoast.show(getContext(), e.toString());
                        }

                        @Override
                        public void onCompleted() {

                        }
                    });

            return true;
        });

        // Lazy mode also pre-fills the password field with that fixed password.
        if (store.isLazyMode()) {
            fieldPassword.setCurrentValue("123456");
        }
    }

    /**
     * The host is told only about success; failures stay inside this fragment.
     */
    public interface Callbacks {
        void onLoginSuccess();
    }
}
