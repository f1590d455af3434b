/*
 * Binds the toolbar icon of SbpSubscriptionActivity on top of DocumentActivity's bindings, using
 * the window's decor view when no source view is passed. unbind() clears the icon before the
 * parent's fields. It throws IllegalStateException if the bindings were already cleared.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_ViewBinding;

public class SbpSubscriptionActivity_ViewBinding extends DocumentActivity_ViewBinding {
    private SbpSubscriptionActivity target;

    @UiThread
    public SbpSubscriptionActivity_ViewBinding(SbpSubscriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SbpSubscriptionActivity_ViewBinding(SbpSubscriptionActivity target, View source) {
        super(target, source);

        this.target = target;

        // The lookup is required and typed, so a missing view, or one that is not an ImageView,
        // fails at bind time.
        target.toolbarIcon = Utils.findRequiredViewAsType(source, R.id.toolbar_icon, "field 'toolbarIcon'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SbpSubscriptionActivity target = this.target;

        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.toolbarIcon = null;

        super.unbind();
    }
}
