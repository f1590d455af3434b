/*
 * Presenter for the authentication code. requestCode asks the API to send a code by the session's
 * sign method and hands the returned code number to AuthDialog.onReceiveCode. createSendCodeQuery
 * submits the entered code through api.auth. The base class handles the send result and its
 * errors.
 */
package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;
import rx.Subscription;

public class AuthPresenter extends AbstractSigningPresenter<AuthDialog> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public AuthPresenter(IsFrontApi api, Session session, AuthCodeManager authCodeManager) {
        super(authCodeManager);
        this.api = api;
        this.session = session;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        return api.auth(code)
                .map(result -> new SendCodeResult(result.success != null, null));
    }

    @Override
    protected Subscription requestCode() {
        return api.sendAuthCode(session.getSignMethod())
                .map(response -> response.success.codeNumber)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(AuthDialog view, String codeNumber) {
                        view.onReceiveCode(codeNumber);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        reportError(throwable);
                        AuthDialog view = AuthPresenter.this.getView();
                        if (view != null) {
                            // A fatal error cancels the dialog; any other error shows its message
                            // and keeps the dialog open for a retry.
                            if (isErrorFatal(throwable)) {
                                view.onFatalError();
                            }else {
                                view.onError(getErrorMessage(view.getContext(), throwable));
                            }
                        }
                    }
                });
    }
}
