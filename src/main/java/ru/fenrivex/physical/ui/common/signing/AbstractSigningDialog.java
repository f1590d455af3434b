/*
 * A modal dialog that collects a confirmation code and reports the outcome. A subclass's presenter
 * requests a code, and onReceiveCode records its number, listens for incoming codes and starts SMS
 * retrieval. The user, or an auto-filled value, then submits the code through the presenter's
 * sendCode. Presenter callbacks come back into onReceiveResult, onCodeError, onError and
 * onFatalError. Any cancel reports false to the single Listener through dispatchResult. The
 * codeNumber field is the shared state: it decides which incoming codes may be filled in, and it
 * is cleared on retry until a new number arrives.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import rx.Subscription;

import spike.views.Singletoast;

public abstract class AbstractSigningDialog extends PresenterViewDialog {

    @BindView(R.id.layout)
    protected LinearLayout layout;
    @BindView(R.id.btn_proceed)
    protected Button btnProceed;
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.lce)
    protected PmLceLayout lce;
    @BindView(R.id.text_message)
    protected TextView textMessage;
    @BindView(R.id.text_retry)
    protected TextView textRetry;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.field_code)
    protected PmEditField fieldCode;

    /**
     * Number of the code currently expected; while it is null, onSubstituteCode fills nothing. It
     * is package-visible so that DocumentSigningDialog can read it in show.
     */
    String codeNumber;

    private Listener listener;
    private Subscription subscribeForCode;

    public AbstractSigningDialog(Context context) {
        super(context, R.style.Pervomay_Dialog);
        // The cancel listener is installed through super because this class's own
        // setOnCancelListener throws. Every cancel (back press, toolbar navigation, onFatalError)
        // therefore reports false with an empty message.
        super.setOnCancelListener(dialogInterface -> dispatchResult(false, ""));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_signing);
        // Binding must come after setContentView, because it looks views up in the inflated
        // layout; toolbar is null until this line runs.
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(view -> cancel());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.text_retry)
    void onButtonRetryClick() {
        // Clearing the number first keeps a late code for the old request from being filled in
        // while the new request is pending.
        codeNumber = null;
        lce.showProgress();
        addSubscription(getPresenter().requestCode());
    }

    @OnClick(R.id.btn_proceed)
    protected void onButtonProceedClick() {
        String code = fieldCode.getCurrentValue();
        if (code.isEmpty()) {
            fieldCode.setError(R.string.signing_error_empty);
        }else {
            lce.showProgress();
            addSubscription(getPresenter().sendCode(code));
        }
    }

    protected void onReceiveResult(Boolean result, String optionalMessage) {
        // Uses dismiss rather than cancel, so the cancel listener does not send a second, false
        // result after this one.
        dismiss();
        dispatchResult(result, optionalMessage);
    }

    void onSubstituteCode(AuthCodeManager.Code code) {
        // Only a code whose number matches the expected one is filled in; for example, if "3" is
        // expected and a code numbered "5" arrives, it is ignored.
        if (codeNumber == null || !codeNumber.equals(code.getNumber())) {
            return;
        }

        fieldCode.setCurrentValue(code.getValueAndConsume());
    }

    protected void onReceiveCode(String codeNumber) {
        this.codeNumber = codeNumber;
        // Calling this on every new code is harmless, because subscribeForCode only subscribes
        // when no live subscription exists.
        subscribeForCode();
        App.core().getSmsRetrieverStarter().startSmsRetriever(getContext());

        lce.showContent();
        // The field title is built from the hint format with " №" and the code number.
        String text = getContext().getString(R.string.signing_code_hint_format, " №", codeNumber);
        fieldCode.setTitle(text);
    }

    void dispatchResult(boolean result, String optionalMessage) {
        if (listener != null) {
            listener.onSigningResult(result, optionalMessage);
        }
    }

    void subscribeForCode() {
        // A new subscription is made only when none exists yet or the previous one has ended, so
        // retries do not stack listeners.
        if (subscribeForCode == null || subscribeForCode.isUnsubscribed()) {
            addSubscription(subscribeForCode = getPresenter().subscribeForCode());
        }
    }

    @Override
    public void onError(String message) {
        // Switching back to content removes the progress shown by proceed or retry, so the user
        // can try again.
        lce.showContent();
        Singletoast.show(getContext(), message);
    }

    protected void onCodeError() {
        // A wrong code clears the entry, shows an error and at once asks for a fresh code, whose
        // number then arrives through onReceiveCode.
        fieldCode.setCurrentValue("");
        fieldCode.setError(R.string.signing_error_code);
        addSubscription(getPresenter().requestCode());
    }

    public void onFatalError() {
        cancel();
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        // Blocks outside cancel listeners, so the one set in the constructor, which drives
        // dispatchResult, cannot be replaced; callers use setListener instead.
        throw new UnsupportedOperationException();
    }

    /**
     * Lets a caller preset the expected number when the code was requested before the dialog
     * opens; DocumentSigningDialog relies on this when requestCode is false.
     */
    public void setRequestCodeNumber(String code) {
        codeNumber = code;
    }

    protected abstract AbstractSigningPresenter<?> getPresenter();

    public interface Listener {
        void onSigningResult(boolean result, String optionalMessage);
    }
}
