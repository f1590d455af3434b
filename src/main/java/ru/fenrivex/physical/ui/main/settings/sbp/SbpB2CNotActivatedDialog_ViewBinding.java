/*
 * Binds the dialog's toolbar, update button and warning text from the inflated view, and clears
 * them on unbind. ButterKnife.bind in SbpB2CNotActivatedDialog.onCreateView creates it.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SbpB2CNotActivatedDialog_ViewBinding implements Unbinder {
  private SbpB2CNotActivatedDialog target;

  @UiThread
  public SbpB2CNotActivatedDialog_ViewBinding(SbpB2CNotActivatedDialog target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has a different view type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", Button.class);
    target.messageWarning = Utils.findRequiredViewAsType(source, R.id.warning, "field 'messageWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SbpB2CNotActivatedDialog target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.update = null;
    target.messageWarning = null;
  }
}
