package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;

/**
 * Code dialog before the login: asks the bank for a new login code on retry. The entered code goes
 * to the login itself (the dialog's Callbacks), not through this presenter.
 */
public class PreIsFrontLoginSigningPresenter extends AbstractSigningPresenter<PreIsFrontLoginSigningDialog> {

    private final IsFrontApi api;

    private String signMethod;

    @Inject
    public PreIsFrontLoginSigningPresenter(IsFrontApi api, AuthCodeManager authCodeManager) {
        super(authCodeManager);
        this.api = api;
    }

    /**
     * Must be called before requestCode, which asks for a code of this method.
     */
    void setSignMethod(String signMethod) {
        this.signMethod = signMethod;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        return Observable.error(new UnsupportedOperationException("the login code is sent by the login"));
    }

    @Override
    protected Subscription requestCode() {
        return api.preIsfrontLogin(signMethod)
                .map(response -> response.success.codeNumber)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(PreIsFrontLoginSigningDialog view, String codeNumber) {
                        view.onReceiveCode(codeNumber);
                    }

                    @Override
                    protected void callOnError(PreIsFrontLoginSigningDialog view, Throwable e, String errorMessage) {
                        // The same codes that block the login on the login screen.
                        if (e instanceof PmException) {
                            PmException error = (PmException) e;
                            if (error.is("LOGIN_BLOCKED") ||
                                    error.is("AUTH_DATA_CHANGED") ||
                                    error.is("CONTRACT_BLOCKED")) {
                                view.dismiss();
                                view.onUserBlocked();
                                return;
                            }
                        }
                        super.callOnError(view, e, errorMessage);
                    }
                });
    }
}
