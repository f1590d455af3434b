package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;

/**
 * Code dialog that confirms the phone of a self-registration; the listener hears whether the user
 * was registered.
 */
public class RegistrationSigningDialog extends AbstractSigningDialog {

    @Inject
    RegistrationSigningPresenter presenter;

    /**
     * @param guid      the registration guid the bank gave for the stored phone
     * @param fromValue card or account number the user registers with
     * @param phone     the phone the code is sent to
     */
    public RegistrationSigningDialog(Context context, String guid, String fromValue, String phone) {
        super(context);
        App.injector().inject(this);
        presenter.attach(this);
        presenter.setRegistrationData(guid, fromValue, phone);
    }

    @Override
    public void show() {
        super.show();
        // The code is sent when the dialog opens; the field is ready once its number arrives.
        lce.showProgress();
        addSubscription(presenter.requestCode());
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected RegistrationSigningPresenter getPresenter() {
        return presenter;
    }
}
