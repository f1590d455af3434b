/*
 * PIN-pad login screen. Digit clicks fill PinHelper and move the indicator. When the helper
 * reports the PIN complete, or refuses a digit, performLogin hands the entered string to
 * PinLoginPresenter, which answers through onPinError, onPinReset, onRequestCode, onUserBlocked or
 * onLoginSuccess. Fingerprint login runs in FingerprintActivity and returns through
 * onActivityResult. Outcomes reach the host through Callbacks, and every use of it checks for null
 * first.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.common.signing.AuthDialog;
import ru.fenrivex.physical.ui.login.base.LoginMkeyInterface;
import ru.fenrivex.physical.ui.login.fp.FingerprintActivity;

import rx.Subscription;

import spike.utils.PinHelper;
import spike.views.Indicator;

public class PinLoginFragment extends BaseFragment implements LoginMkeyInterface {

    /**
     * Matched in onActivityResult to pick out the fingerprint activity's result.
     */
    private static final int REQUEST_CODE_LOGIN_FP = 23;

    @BindView(R.id.indicator)
    Indicator indicator;

    @BindView(R.id.text_message)
    TextView textMessage;

    @BindView(R.id.btn_login_fp)
    TextView btnLoginFp;

    @Inject
    PinLoginPresenter presenter;

    /**
     * Holds the digits typed so far; its length also sets the indicator's maximum.
     */
    private PinHelper pinHelper = new PinHelper();

    private Callbacks callbacks;

    /**
     * Kept so performLogin can refuse to start a second login while one is still subscribed.
     */
    private Subscription loginSub;

    public static PinLoginFragment newInstance() {
        return new PinLoginFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attach, because presenter stays null until inject runs.
        App.injector().inject(this);
        presenter.attach(this);

        // The fingerprint activity is started from onCreate, before this fragment's view has been
        // created.
        if (presenter.isFpEnabled()) {
            // Open FP login on this screen immediately.
            onBtnLoginFpClick();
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
        View view = inflater.inflate(R.layout.fragment_pin_login, container, false);
        bind(view);
        // Matching the maximum to the PIN length means each accepted digit moves the indicator one
        // step toward full.
        indicator.setMax(pinHelper.getLength());
        if (presenter.isFpEnabled()) {
            btnLoginFp.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_CHANGE_METHOD trigger anything. Any other result code leaves
        // the PIN pad on screen as it is.
        if (requestCode == REQUEST_CODE_LOGIN_FP) {
            if (resultCode == Activity.RESULT_OK) {
                if (callbacks != null) callbacks.onLoginSuccess();
            }
            // Changing the method on the fingerprint screen is handled like the cancel button,
            // which asks whether to reset mkey login.
            if (resultCode == FingerprintActivity.RESULT_CHANGE_METHOD) {
                onBtnCancelClick();
            }
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_7,
            R.id.btn_8, R.id.btn_9, R.id.btn_0})
    void onPinBtnClick(TextView textBtn) {
        // The selected state marks an error message on screen. The first key press after an error
        // puts the entry hint back.
        if (textMessage.isSelected()) {
            textMessage.setSelected(false);
            textMessage.setText(R.string.login_pin_hint_enter);
        }
        textBtn.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

        // The digit is the first character of the button's label. If append refuses it, a login is
        // attempted with the digits already held instead of adding this one.
        if (pinHelper.append(textBtn.getText().charAt(0))) {
            int pos = pinHelper.getPos();
            indicator.setProgress(pos);
            if (pinHelper.isCompleted()) {
                performLogin();
            }
        } else {
            performLogin();
        }
    }

    @OnClick(R.id.btn_clear)
    void onBtnClearClick(View btnBack) {
        if (textMessage.isSelected()) {
            textMessage.setSelected(false);
            textMessage.setText(R.string.login_pin_hint_enter);
        }
        btnBack.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);

        // backtrack returning false leaves the indicator as it is.
        if (pinHelper.backtrack()) {
            int pos = pinHelper.getPos();
            indicator.setProgress(pos);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setTitle(R.string.warning);
        if (presenter.isFpEnabled()) {
            builder.setMessage(R.string.login_pin_hint_mkey_cancel);
        } else {
            builder.setMessage(R.string.login_pin_hint_cancel);
        }

        builder.setNegativeButton(R.string.cancel, null);
        // Confirming disables both PIN and fingerprint auth in Store, clears the typed digits, and
        // sends the host away from this screen.
        builder.setPositiveButton(R.string.login_pin_text_reset, (dialog, which) -> {
            presenter.disableMkeyAuth();
            clearState();
            if (callbacks != null) callbacks.onPinLoginCancel();
        });
        showDialog(builder);
    }

    @OnClick(R.id.btn_login_fp)
    void onBtnLoginFpClick() {
        Intent intent = FingerprintActivity.getStartIntent(getContext(), FingerprintActivity.MODE_AUTH);
        startActivityForResult(intent, REQUEST_CODE_LOGIN_FP);
    }

    @Override
    public void onError(String error) {
        // Clearing the digits here means every failed attempt starts the next one from an empty
        // pad.
        clearState();
        hideProgress();
        super.onError(error);
    }

    private void performLogin() {
        // Allows only one login in flight: a new login starts only when there is no earlier
        // subscription or it has ended or been unsubscribed.
        if (loginSub == null || loginSub.isUnsubscribed()) {
            showLoginProgress();
            addSubscription(loginSub = presenter.login(pinHelper.toString()));
        }
    }

    private void clearState() {
        pinHelper.clear();
        indicator.setProgress(0);
    }

    @Override
    public void onRequestCode() {
        hideProgress();
        AuthDialog dialog = new AuthDialog(getContext());
        // A true result continues to the presenter's final login step. A false result cancels the
        // login and goes through onError, which also clears the digits and hides progress.
        dialog.setListener((result, smsCode) -> {
            if (result) {
                showLoginProgress();
                addSubscription(presenter.loginFinalStep());
            } else {
                presenter.loginCancel();
                onError(getString(R.string.login_error_cancel));
            }
        });
        showDialog(dialog);
    }

    @Override
    public void onUserBlocked() {
        // No message is shown here; the presenter has already passed the error to the base handler
        // before calling this.
        if (callbacks != null) callbacks.onPinLoginCancel();
    }

    @Override
    public void onLoginSuccess() {
        hideProgress();
        if (callbacks != null) callbacks.onLoginSuccess();
    }

    /**
     * Used while wrong-PIN attempts remain. Setting textMessage as selected is what onPinBtnClick
     * and onBtnClearClick check to restore the hint.
     */
    public void onPinError() {
        clearState();
        hideProgress();
        textMessage.setSelected(true);
        textMessage.setText(R.string.login_pin_error_invalid_key);
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * The dialog cannot be cancelled, so the only way out is OK, which sends the host away from
     * PIN login.
     */
    public void onPinReset() {
        clearState();
        hideProgress();

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog);
        builder.setCancelable(false);
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.login_pin_msg_removed);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            if (callbacks != null) callbacks.onPinLoginCancel();
        });
        showDialog(builder);
    }

    private void showLoginProgress() {
        showProgress(false, null);
    }

    /**
     * Implemented by the host to learn when PIN login is abandoned or succeeds.
     */
    public interface Callbacks {
        void onPinLoginCancel();
        void onLoginSuccess();
    }
}
