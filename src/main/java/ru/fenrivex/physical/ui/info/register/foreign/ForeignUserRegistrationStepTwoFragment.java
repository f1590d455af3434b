/*
 * Asks for the one-time code and sends it, together with the registration key from step one, to
 * the presenter. It routes three outcomes. On success, the host shows the message and closes the
 * flow. A refused code shows a toast and keeps the user here. A rejected key shows a toast and
 * asks the host to go back to step one. Injection, presenter attachment and the Callbacks cast
 * follow the same attach and detach lifecycle as step one.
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

import spike.views.Singletoast;

public class ForeignUserRegistrationStepTwoFragment extends BaseFragment {

    private final static String ARG_REGISTR_KEY = "registr_key";
    private final static String ARG_CODE_NUMBER = "code_number";

    @Inject
    ForeignUserRegistrationStepTwoPresenter presenter;

    @BindView(R.id.field_code)
    PmEditField fieldCode;

    private Callbacks callbacks;

    /**
     * The key and code number go into the arguments Bundle rather than into fields, so the
     * fragment framework restores them after recreation.
     */
    public static ForeignUserRegistrationStepTwoFragment newInstance(String registrKey, String codeNumber) {
        ForeignUserRegistrationStepTwoFragment f = new ForeignUserRegistrationStepTwoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_REGISTR_KEY, registrKey);
        args.putString(ARG_CODE_NUMBER, codeNumber);
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);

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
        View v = inflater.inflate(R.layout.fragment_foreign_user_registration_step_two, container, false);
        bind(v);

        // A number input type brings up a digit keyboard for the code.
        fieldCode.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);

        return v;
    }

    @OnClick(R.id.btn_register)
    void onButtonRegisterClick() {
        String code = fieldCode.getCurrentValue();
        // There is no local check on the code, so even an empty field is sent and the server's
        // reply decides the outcome.
        String registrKey = getArguments().getString(ARG_REGISTR_KEY);

        showProgress();
        addSubscription(presenter.register(registrKey, code));
    }

    @Override
    public void onError(String error) {
        hideProgress();
        super.onError(error);
    }

    public void onRegisterSuccess(String message) {
        hideProgress();
        callbacks.onStepTwoComplete(message);
    }

    public void onRegisterError(String message) {
        hideProgress();
        // Only a toast is shown. The field keeps its value, so the user can correct the code and
        // tap Register again.
        Singletoast.show(getContext(), message);
    }

    public void onRegisterFailed(String message) {
        hideProgress();
        Singletoast.show(getContext(), message);
        // Возвращаемся на первый экран
        callbacks.onStepTwoFailed();
    }

    public interface Callbacks {
        void onStepTwoComplete(String message);

        void onStepTwoFailed();
    }
}
