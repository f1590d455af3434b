/*
 * Connects AbstractSbpSubscriptionSignedFragment to its layout. The constructor looks up the
 * redirect block, the countdown text, the optional hint and the redirect button in the source
 * view, stores them in the fragment's fields and wires the button to onClick(). unbind() reverses
 * this and may run only once; a second call throws because target has already been cleared.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.verify.AbstractSignedDocumentFragment_ViewBinding;

public class AbstractSbpSubscriptionSignedFragment_ViewBinding extends AbstractSignedDocumentFragment_ViewBinding {
    private AbstractSbpSubscriptionSignedFragment target;

    private View v_redirectButton;

    @UiThread
    public AbstractSbpSubscriptionSignedFragment_ViewBinding(final AbstractSbpSubscriptionSignedFragment target, View source) {
        super(target, source);

        this.target = target;

        // Required lookups fail at once if the view is missing from the layout, while the hint
        // uses the optional lookup and may stay null.
        target.redirectBlock = Utils.findRequiredView(source, R.id.redirect_block, "field 'redirectBlock'");
        target.tvRedirectTimeout = Utils.findRequiredViewAsType(source, R.id.redirect_timeout, "field 'tvRedirectTimeout'", TextView.class);
        target.sbpSubscriptionHint = Utils.findOptionalViewAsType(source, R.id.sbp_subscription_hint, "field 'sbpSubscriptionHint'", TextView.class);

        View v = Utils.findRequiredView(source, R.id.redirect_button, "method 'onClick'");

        v_redirectButton = v;
        // DebouncingOnClickListener drops rapid repeated taps, so a quick burst reaches onClick
        // only once.
        v.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AbstractSbpSubscriptionSignedFragment target = this.target;

        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.redirectBlock = null;
        target.tvRedirectTimeout = null;
        target.sbpSubscriptionHint = null;

        // Removing the listener drops the anonymous class's reference to the fragment.
        v_redirectButton.setOnClickListener(null);
        v_redirectButton = null;

        super.unbind();
    }
}
