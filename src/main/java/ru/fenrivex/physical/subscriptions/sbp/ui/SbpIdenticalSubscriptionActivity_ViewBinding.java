/*
 * Binds the sbp icon of SbpIdenticalSubscriptionActivity on top of the parent activity's bindings;
 * the one-argument constructor uses the window's decor view as the source. unbind() clears this
 * field first, then the parent's fields, and throws if called a second time.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SbpIdenticalSubscriptionActivity_ViewBinding extends SbpSubscriptionActivity_ViewBinding {
    private SbpIdenticalSubscriptionActivity target;

    @UiThread
    public SbpIdenticalSubscriptionActivity_ViewBinding(SbpIdenticalSubscriptionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SbpIdenticalSubscriptionActivity_ViewBinding(SbpIdenticalSubscriptionActivity target, View source) {
        super(target, source);

        this.target = target;

        // The icon is a required lookup, so a layout without it fails at bind time.
        target.sbpIcon = Utils.findRequiredView(source, R.id.sbp_icon, "field 'sbpIcon'");
    }

    @CallSuper
    @Override
    public void unbind() {
        SbpIdenticalSubscriptionActivity target = this.target;

        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.sbpIcon = null;

        super.unbind();
    }
}
