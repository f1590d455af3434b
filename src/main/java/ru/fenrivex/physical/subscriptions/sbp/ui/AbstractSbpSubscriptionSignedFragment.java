/*
 * Shows the signed-document screen for an SBP subscription and, when the draft carries a redirect
 * URL, counts down to an automatic hand-off. Starting the request also starts the timer. Each tick
 * shows the whole seconds left. Both the countdown ending and a tap on the redirect button call
 * the payment-complete handler. done() cancels any pending timer and turns the redirect URL into a
 * VIEW intent for the hosting activity.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.verify.SbpSignedDocumentFragment;

public class AbstractSbpSubscriptionSignedFragment extends SbpSignedDocumentFragment implements DestroyListener {
    @BindView(R.id.redirect_timeout)
    protected TextView tvRedirectTimeout;
    @BindView(R.id.redirect_block)
    protected View redirectBlock;
    @BindView(R.id.sbp_subscription_hint)
    protected TextView sbpSubscriptionHint;
    /**
     * Set only when a redirect URL exists; onDetach and done() cancel it and set it back to null.
     */
    protected CountDownTimer redirectTimer;

    @Override
    protected void setIcon() {
        //do nothing
    }

    @Override
    protected void startRequest() {
        super.startRequest();
        setupTimer();
    }

    protected void setupTimer() {
        // A null or empty redirect URL hides the whole redirect block and leaves redirectTimer
        // null, so onDetach and done() have nothing to cancel.
        if(TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            redirectBlock.setVisibility(View.GONE);
            return;
        }
        redirectBlock.setVisibility(View.VISIBLE);
        // redirectTimeout is read as milliseconds and the tick interval is 1000 ms.
        redirectTimer = new CountDownTimer(((SbpDocumentDraft) documentDraft).redirectTimeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so a tick with 4999 ms left shows 4 seconds.
                String text = getString(R.string.sbp_subscription_redirect, millisUntilFinished / 1000);
                tvRedirectTimeout.setText(text);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, it takes the same path as a tap on the redirect button.
                onButtonPaymentCompleteClick();
            }
        };
        redirectTimer.start();
    }

    @OnClick(R.id.redirect_button)
    void onClick() {
        onButtonPaymentCompleteClick();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_sbp_subscription_signed_document;
    }

    @Override
    public void onDetach() {
        // Cancelling here stops onTick from writing to tvRedirectTimeout and onFinish from firing
        // after the fragment has left its activity.
        if(redirectTimer != null) {
            redirectTimer.cancel();
            redirectTimer = null;
        }
        super.onDetach();
    }

    @Override
    public Intent done() {
        if(redirectTimer != null) {
            redirectTimer.cancel();
            redirectTimer = null;
        }
        if(((SbpDocumentDraft) documentDraft).redirectUrl != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(((SbpDocumentDraft) documentDraft).redirectUrl));
            // NEW_TASK together with CLEAR_TASK starts the viewer in a fresh task and clears the
            // existing task, so no back stack is kept behind it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return intent;
        }
        // A null result means there is no redirect; SbpSubscriptionActivity then falls back to its
        // normal back handling.
        return null;
    }
}
