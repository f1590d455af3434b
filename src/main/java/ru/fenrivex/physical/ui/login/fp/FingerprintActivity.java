/*
 * Runs a fingerprint scan in one of three modes chosen by the start intent: enroll, auth or sign.
 * In enroll mode onStart shows the dialog and passes data from presenter.generateFpData to
 * FingerprintHelper; its onEnrollSuccess sends the encrypted bundle to presenter.enroll, and the
 * package-private onEnrollSuccess() ends with RESULT_OK. In auth and sign modes onStart has the
 * presenter load the stored bundle, and onAuthDataLoaded shows the dialog and starts decryption.
 * Decrypted bytes go to presenter.auth for login in auth mode, or straight back in EXTRA_DATA in
 * sign mode.
 */
package ru.fenrivex.physical.ui.login.fp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.login.base.LoginMkeyInterface;
import ru.cytanex.crypto.CipherBundle;

import spike.views.Singletoast;

/**
 * Класс для информирования пользователя относительно работы с авторизацией по отпечатку пальца
 */
public class FingerprintActivity extends BaseActivity
        implements LoginMkeyInterface, FingerprintHelper.AuthCallbacks, FingerprintHelper.EnrollCallbacks {

    /**
     * Extra holding the decrypted bytes returned in sign mode.
     */
    public static final String EXTRA_DATA = "data";

    private static final String EXTRA_MODE = "mode";

    /**
     * Codes count up from RESULT_FIRST_USER: change method is +0, auth error +1, fatal error +2,
     * login blocked +3.
     */
    public static final int RESULT_AUTH_ERROR = RESULT_FIRST_USER + 1;
    public static final int RESULT_CHANGE_METHOD = RESULT_FIRST_USER;
    public static final int RESULT_FATAL_ERROR = RESULT_FIRST_USER + 2;
    public static final int RESULT_LOGIN_BLOCKED = RESULT_FIRST_USER + 3;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MODE_ENROLL, MODE_AUTH, MODE_SIGN})
    public @interface Mode{}

    public static final int MODE_ENROLL = 0;
    public static final int MODE_AUTH = 1;
    public static final int MODE_SIGN = 2;

    /**
     * Created in onCreate and recycled in onDestroy; onStop cancels it, so a scan does not run
     * while the activity is stopped.
     */
    private FingerprintHelper fingerprintHelper;

    private @Mode int mode;

    @Inject FingerprintPresenter presenter;

    /**
     * Built once in onCreate; its look and buttons depend on mode and on the presenter, so both
     * must be ready first.
     */
    private AlertDialog dialog;

    public static Intent getStartIntent(Context context, @Mode int mode) {
        Intent intent = new Intent(context, FingerprintActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        // Injection must come before presenter.attach, and attach before createDialog, which calls
        // presenter.isPinAuthEnabled.
        App.injector().inject(this);
        fingerprintHelper = new FingerprintHelper((FingerprintManager) getSystemService(FINGERPRINT_SERVICE));
        presenter.attach(this);
        // A missing extra falls back to enroll mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_ENROLL);
        dialog = createDialog();
    }

    @Override
    protected void setupOrientation() {
        largeLayout = getResources().getBoolean(R.bool.large_layout);

        // Below Android O the current orientation is locked, so rotating the device does not
        // recreate the activity during a scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }
    }

    @Override
    protected boolean isSessionAware() {
        return App.core().getSession().isActive();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after each onStop, which cancelled the previous scan, so a new scan
        // starts whenever the activity returns; enroll mode also asks the presenter for new data
        // each time.
        if (mode == MODE_ENROLL) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
            fingerprintHelper.enroll(presenter.generateFpData(), this);
        } else {
            // Unlike enroll mode, the dialog and scan wait for onAuthDataLoaded, which needs the
            // stored bundle.
            addSubscription(presenter.loadAuthData());
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        fingerprintHelper.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fingerprintHelper.recycle();
        // Dismissed here if still showing, so it is not left attached to a destroyed window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
        presenter.detach();
    }

    @Override
    public void onEnrollSuccess(byte[] data, CipherBundle bundle) {
        // Cancelling the progress drops the pending enroll request and reports RESULT_CANCELED.
        showProgress(dialog -> {
            clearSubscriptions();
            finishWithResult(RESULT_CANCELED);
        });
        // The bundle holds the ciphertext and the cipher IV; data is the plain copy.
        addSubscription(presenter.enroll(data, bundle));
    }

    @Override
    public void onEnrollHelp(int helpMsgId, CharSequence helpString) {
        Singletoast.show(getContext(), helpString);
    }

    @Override
    public void onEnrollCredentialsError() {
        // A non-matching finger only shows a message; the scan keeps listening and the activity
        // stays open.
        onError(R.string.fingerprint_auth_failure);
    }

    @Override
    public void onEnrollFatalError(int fatalErrorCode, CharSequence errString) {
        onFatalError(fatalErrorCode, errString);
    }

    @Override
    public void onEnrollDecodeError() {
        // Unlike the auth decode path, no stored data is purged here.
        Singletoast.show(this, R.string.fingerprint_auth_fatal_error, Toast.LENGTH_LONG);
        finishWithResult(RESULT_FATAL_ERROR);
    }

    @Override
    public void onAuthSuccess(byte[] data) {
        // In enroll mode an auth success is ignored.
        if (mode == MODE_AUTH) {
            showProgress(dialog -> {
                clearSubscriptions();
                finishWithResult(RESULT_CANCELED);
            });
            addSubscription(presenter.auth(data));
        } else if (mode == MODE_SIGN) {
            Intent intent = new Intent();
            // Sign mode skips the login step and hands the decrypted bytes straight to the caller.
            intent.putExtra(EXTRA_DATA, data);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onAuthHelp(int helpMsgId, CharSequence helpString) {
        Singletoast.show(getContext(), helpString);
    }

    @Override
    public void onAuthCredentialsError() {
        onError(R.string.fingerprint_auth_failure);
    }

    @Override
    public void onAuthFatalError(int fatalErrorCode, CharSequence errString) {
        onFatalError(fatalErrorCode, errString);
    }

    @Override
    public void onAuthDecodeError() {
        Singletoast.show(this, R.string.fingerprint_auth_fatal_error, Toast.LENGTH_LONG);
        // The stored bundle could not be decrypted, so it is purged before finishing.
        presenter.purgeData();
        finishWithResult(RESULT_FATAL_ERROR);
    }

    @Override
    public void onAuthKeyInvalidated() {
        Singletoast.show(this, R.string.fingerprint_auth_key_invalidated, Toast.LENGTH_LONG);
        // An invalidated key can no longer decrypt the stored bundle, so the data is purged as
        // well.
        presenter.purgeData();
        finishWithResult(RESULT_FATAL_ERROR);
    }

    private void onFatalError(int fatalErrorCode, CharSequence errString) {
        switch (fatalErrorCode) {
            // A cancelled scan finishes quietly with RESULT_AUTH_ERROR, without an error message.
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                finishWithResult(RESULT_AUTH_ERROR);
                break;
            // Lockout does not finish the activity; it shows a message and a dialog the user
            // closes with OK.
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                onError(R.string.fingerprint_auth_failure_too_many_attempts);
                showLockoutDialog();
                break;
            default:
                // The framework may pass no text, so a local message is used instead.
                if (errString == null) {
                    errString = getString(R.string.fingerprint_auth_fatal_error);
                }
                onError(errString.toString());
                finishWithResult(RESULT_AUTH_ERROR);
        }
    }

    private void showLockoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setMessage(R.string.fingerprint_auth_failure_too_many_attempts_dialog);
        builder.setPositiveButton(android.R.string.ok, null);
        Dialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        showDialog(dialog);
    }

    private AlertDialog createDialog() {
        View view;
        AlertDialog.Builder builder;
        // Enroll mode gets a plain dialog whose negative button cancels enrollment.
        if (mode == MODE_ENROLL) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_fingerprint_auth, null, false);
            builder = new AlertDialog.Builder(this, R.style.BaseDialogTheme)
                    .setNegativeButton(R.string.fingerprint_auth_cancel, (dialog, which) ->
                            onDialogCancel());
        } else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.fingerprint_dialog_fullscreen, null, false);

            // In auth and sign modes Cancel returns RESULT_CHANGE_METHOD; the lambda uses the
            // dialog field, which is assigned once createDialog returns.
            view.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                fingerprintHelper.cancel();
                dialog.dismiss();
                finishWithResult(RESULT_CHANGE_METHOD);
            });

            // With PIN login available, the dialog becomes translucent and shows a PIN button that
            // leaves with RESULT_CANCELED.
            if (presenter.isPinAuthEnabled()) {
                builder = new AlertDialog.Builder(this, R.style.FullscreenDialogTransparentTheme);
                // mutate gives this view its own copy of the background drawable, so alpha 200 of
                // 255 (about 78% opaque) does not change other views sharing it.
                view.getBackground().mutate().setAlpha(200);
                view.findViewById(R.id.btn_pin_login).setVisibility(View.VISIBLE);
                view.findViewById(R.id.btn_pin_login).setOnClickListener(v -> {
                    fingerprintHelper.cancel();
                    dialog.dismiss();
                    finishWithResult(RESULT_CANCELED);
                });
            } else {
                builder = new AlertDialog.Builder(this, R.style.FullscreenDialogTheme);
            }
        }

        AlertDialog dialog = builder
                .setView(view)
                .setOnCancelListener(dialog1 -> onDialogCancel())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Stops the scan first so no fingerprint callback reaches a finishing activity.
     */
    private void onDialogCancel() {
        fingerprintHelper.cancel();
        onError(R.string.fingerprint_auth_cancelled);
        finishWithResult(RESULT_CANCELED);
    }

    /**
     * Final step of enroll mode: hides the progress shown in onEnrollSuccess(byte[], CipherBundle)
     * and returns RESULT_OK.
     */
    void onEnrollSuccess() {
        Singletoast.show(this, R.string.fingerprint_auth_enrolled);
        hideProgress();
        finishWithResult(RESULT_OK);
    }

    /**
     * Shows the dialog only if it is not already showing, since onStart can lead here more than
     * once.
     */
    void onAuthDataLoaded(CipherBundle data) {
        if (!dialog.isShowing()) {
            dialog.show();
        }
        fingerprintHelper.auth(data, this);
    }

    void onAuthDataLoadFailed() {
        finishWithResult(RESULT_FATAL_ERROR);
    }

    void onAuthFailure(String message) {
        onError(message);
        finishWithResult(RESULT_AUTH_ERROR);
    }

    @Override
    public void onRequestCode() {
        hideProgress();
        // Second login step: on a successful code the presenter's loginFinalStep runs under
        // progress; otherwise the login is cancelled and the activity returns RESULT_CANCELED.
        AuthDialog dialog = new AuthDialog(getContext());
        dialog.setListener((success, code) -> {
            if (success) {
                showProgress();
                addSubscription(presenter.loginFinalStep());
            } else {
                presenter.loginCancel();
                onError(R.string.login_error_cancel);
                finishWithResult(RESULT_CANCELED);
            }
        });
        showDialog(dialog);
    }

    @Override
    public void onUserBlocked() {
        finishWithResult(RESULT_LOGIN_BLOCKED);
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        finishWithResult(RESULT_OK);
    }

    private void onError(@StringRes int resId) {
        onError(getString(resId));
    }

    @Override
    public void onError(String message) {
        // Every error path hides progress first, including the string-resource overload.
        hideProgress();
        super.onError(message);
    }

    private void finishWithResult(int result) {
        // The result is set before finish so it is delivered; transition 0,0 matches onCreate, so
        // the activity leaves without animation.
        setResult(result);
        finish();
        overridePendingTransition(0, 0);
    }
}
