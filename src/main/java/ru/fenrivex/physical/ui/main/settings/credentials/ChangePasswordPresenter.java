/*
 * Sends a password change and, when the server accepts it, turns off stored PIN and fingerprint
 * login before the fragment hears of the success. Server refusals are sorted by code.
 * INVALID_PASSWORD goes to the current-password field, INCORRECT_NEW_PASSWORD and
 * PASSWORD_NOT_CHANGED go to the new-password field, and anything else takes the default error
 * path.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import javax.inject.Inject;

import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

/**
 * Changes the user's password.
 */
public class ChangePasswordPresenter extends Presenter<ChangePasswordFragment> {

    private final IsFrontApi api;
    private final Store store;

    @Inject
    public ChangePasswordPresenter(IsFrontApi api, Store store) {
        this.api = api;
        this.store = store;
    }

    Subscription changePassword(String oldPassword, String newPassword) {
        // The emitted Boolean is never inspected. Any emitted value counts as success, both for
        // the store update and for onPasswordChanged.
        return api.changeLoginPassword(oldPassword, newPassword)
                .doOnNext(changed -> {
                    // The mobile key behind PIN and fingerprint login was enrolled under the old
                    // credentials and the bank may refuse it now (AUTH_DATA_CHANGED, as handled in
                    // SplashPresenter), so both are switched off and offered again.
                    store.setPinAuthEnabled(false);
                    store.setFpAuthEnabled(false);
                    store.resetPinAlert();
                })
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(ChangePasswordFragment view, Boolean changed) {
                        view.onPasswordChanged();
                    }

                    @Override
                    protected void callOnError(ChangePasswordFragment view, Throwable e, String errorMessage) {
                        // A throwable that is not a PmException, or a PmException with another
                        // code, falls through to the default handler. The returns stop a matched
                        // code from reaching it as well.
                        if (e instanceof PmException) {
                            final PmException pe = (PmException) e;
                            if (pe.is("INVALID_PASSWORD")) {
                                view.onOldPasswordError(errorMessage);
                                return;
                            } else if (pe.is("INCORRECT_NEW_PASSWORD") || pe.is("PASSWORD_NOT_CHANGED")) {
                                view.onNewPasswordError(errorMessage);
                                return;
                            }
                        }
                        super.callOnError(view, e, errorMessage);
                    }
                });
    }
}
