/*
 * Drives the code flow for an AbstractSigningDialog. Subclasses supply requestCode and
 * createSendCodeQuery. This class streams codes from AuthCodeManager to the view for auto-fill,
 * and it runs the send request with a guard that allows one request at a time. Results and errors
 * return on the main thread through PmSub callbacks, which receive the attached view. Send errors
 * are sorted by PmException code into a code error, a fatal error or a general message.
 */
package ru.fenrivex.physical.ui.common.signing;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.ui.base.Presenter;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class AbstractSigningPresenter<T extends AbstractSigningDialog> extends Presenter<T> {

    // Source of received codes; getLatest is run with withIo and its results are delivered with
    // toMainThread.
    protected final AuthCodeManager authCodeManager;

    private Subscription sendCode;

    public AbstractSigningPresenter(AuthCodeManager authCodeManager) {
        this.authCodeManager = authCodeManager;
    }

    // The dialog keeps the returned subscription and uses it to avoid subscribing twice.
    Subscription subscribeForCode() {
        return authCodeManager.getLatest()
                .compose(withIo())
                .compose(toMainThread())
                .subscribe(new PmSub<AuthCodeManager.Code>() {
                    @Override
                    protected void callOnNext(T view, AuthCodeManager.Code code) {
                        view.onSubstituteCode(code);
                    }

                    @Override
                    protected void callOnError(T view, Throwable throwable, String errorMessage) {
                        // errors of the code substitution are ignored
                    }
                });
    }

    protected abstract Subscription requestCode();

    final Subscription sendCode(String code) {
        // While an earlier send is still running, another call returns an empty subscription and
        // does nothing, so repeated taps on proceed make one request.
        if (sendCode != null && !sendCode.isUnsubscribed()) return Subscriptions.empty();

        // withIo is not applied here, so the threading of the request is left to the Observable
        // the subclass returns.
        return sendCode = createSendCodeQuery(code)
                .compose(toMainThread())
                .subscribe(new PmSub<SendCodeResult>() {
                    @Override
                    protected void callOnNext(T view, SendCodeResult result) {
                        view.onReceiveResult(result.result, result.optionalMessage);
                    }

                    @Override
                    protected void callOnError(T view, Throwable throwable, String errorMessage) {
                        if (throwable instanceof PmException) {
                            PmException exception = (PmException) throwable;
                            // A wrong code or signature clears the field and requests a new code,
                            // and an invalid session cancels the dialog. Any other error,
                            // including one that is not a PmException, shows the message.
                            if (exception.is("INVALID_AUTH_CODE") || exception.is("INVALID_SIGNATURE")) {
                                view.onCodeError();
                                return;
                            }else if (exception.is("INVALID_SESSION")) {
                                view.onFatalError();
                                return;
                            }
                        }

                        view.onError(errorMessage);
                    }
                });
    }

    protected abstract Observable<SendCodeResult> createSendCodeQuery(String code);

    // Outcome of a send. result is a nullable Boolean, and optionalMessage is passed through to
    // the listener.
    public static class SendCodeResult {
        public final Boolean result;
        public final String optionalMessage;

        public SendCodeResult(Boolean result, String optionalMessage) {
            this.result = result;
            this.optionalMessage = optionalMessage;
        }
    }
}
