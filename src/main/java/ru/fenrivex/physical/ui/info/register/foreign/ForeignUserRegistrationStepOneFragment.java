/*
 * Collects a phone number and a password typed twice, checks them locally, and then asks the
 * injected presenter to pre-register. The registration key and code number it returns are handed
 * to the host activity through Callbacks. Injection, presenter attachment and the Callbacks cast
 * happen when the activity attaches, and detach undoes the attachment and drops the callback. The
 * progress indicator shown on submit is hidden again by either the success path or onError.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class ForeignUserRegistrationStepOneFragment extends BaseFragment {

    /**
     * The phone is expected without its country digit, because the presenter prepends "7". Ten
     * typed digits therefore become an eleven-character number.
     */
    private final static int PHONE_LENGTH = 10;
    /**
     * This is a minimum, not an exact length: six or more characters pass.
     */
    private final static int PASSWORD_LENGTH = 6;

    @Inject
    ForeignUserRegistrationStepOnePresenter presenter;

    @BindView(R.id.field_phone)
    PmPhoneEditField fieldPhone;
    @BindView(R.id.field_password)
    PmEditField fieldPassword;
    @BindView(R.id.field_password_confirm)
    PmEditField fieldPasswordConfirm;

    private Callbacks callbacks;

    public static ForeignUserRegistrationStepOneFragment newInstance() {
        return new ForeignUserRegistrationStepOneFragment();
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);

        // Throws ClassCastException if the host activity does not implement Callbacks.
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();

        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_foreign_user_registration_step_one, container, false);
        bind(v);

        // Both password fields mask the typed characters.
        fieldPassword.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        fieldPasswordConfirm.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        return v;
    }

    @OnClick(R.id.btn_proceed)
    void onButtonProceedClick() {
        String phone = fieldPhone.getCurrentValue();
        // The checks run in order and stop at the first failure, so each click shows at most one
        // error. For example, a nine-digit phone reports the phone error even if the passwords
        // also differ.
        if (phone.length() != PHONE_LENGTH) {
            fieldPhone.setError(R.string.foreign_user_registration_err_phone);
            return;
        }

        String password = fieldPassword.getCurrentValue();
        if (password.length() < PASSWORD_LENGTH) {
            fieldPassword.setError(R.string.foreign_user_registration_err_password);
            return;
        }

        String passwordConfirm = fieldPasswordConfirm.getCurrentValue();
        if (!password.equals(passwordConfirm)) {
            // A mismatch is reported on the first password field, not on the confirmation field.
            fieldPassword.setError(R.string.foreign_user_registration_err_password_confirm);
            return;
        }

        showProgress();
        // The subscription is handed to addSubscription, and the progress indicator stays up until
        // onPreRegistryComplete or onError hides it.
        addSubscription(presenter.preRegistry(phone, password));
    }

    @Override
    public void onError(String error) {
        hideProgress();
        super.onError(error);
    }

    public void onPreRegistryComplete(String registrKey, String codeNumber) {
        // Both password fields are emptied before moving on, so the passwords are not still filled
        // in if the user comes back to step one.
        fieldPassword.setCurrentValue("");
        fieldPasswordConfirm.setCurrentValue("");

        hideProgress();
        callbacks.onStepOneComplete(registrKey, codeNumber);
    }

    public interface Callbacks {

        void onStepOneComplete(String registrKey, String codeNumber);
    }
}
