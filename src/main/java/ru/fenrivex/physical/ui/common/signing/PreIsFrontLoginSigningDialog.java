/*
 * Code-entry dialog for a code that was requested before it opens. The constructor takes the sign
 * method and the code number and calls onReceiveCode directly, which shows the content and starts
 * auto-fill. Proceed sends nothing to a server: it dismisses the dialog and hands the entered code
 * to Callbacks. Every result dispatch, cancel included, becomes Callbacks.onCancel.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

public class PreIsFrontLoginSigningDialog extends AbstractSigningDialog {

    private final Callbacks callbacks;

    @Inject PreIsFrontLoginSigningPresenter presenter;

    public PreIsFrontLoginSigningDialog(Context context, String signMethod, String codeNumber,
                                        Callbacks callbacks) {
        super(context);
        App.injector().inject(this);
        presenter.attach(this);
        presenter.setSignMethod(signMethod);
        this.callbacks = callbacks;
        // Called last, after the presenter is attached and callbacks is set, because onReceiveCode
        // subscribes through getPresenter.
        onReceiveCode(codeNumber);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onButtonProceedClick() {
        String code = fieldCode.getCurrentValue();
        if (code.isEmpty()) {
            fieldCode.setError(R.string.signing_error_empty);
        }else {
            // Uses dismiss rather than cancel, so the cancel listener does not also call onCancel.
            dismiss();
            callbacks.onReceiveCode(code);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        presenter.detach();
        super.onDetachedFromWindow();
    }

    @Override
    protected PreIsFrontLoginSigningPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void dispatchResult(boolean result, String optionalMessage) {
        // Ignores the result and message: any dispatch, whatever its value, reports a cancel.
        callbacks.onCancel();
    }

    @Override
    @Deprecated
    public void setListener(AbstractSigningDialog.Listener listener) {
        throw new UnsupportedOperationException();
    }

    public void onUserBlocked() {
        // Callbacks is checked for null here only; the other paths call it directly.
        if (callbacks != null) {
            callbacks.onUserBlocked();
        }
    }

    public interface Callbacks {
        void onReceiveCode(String code);
        void onCancel();
        void onUserBlocked();
    }
}
