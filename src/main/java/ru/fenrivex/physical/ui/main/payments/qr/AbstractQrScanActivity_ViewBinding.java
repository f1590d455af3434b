/*
 * Finds the lce view in an activity's view tree and assigns it to the activity's field, then
 * clears that field again on unbind. The binding holds the activity only until unbind runs.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractQrScanActivity_ViewBinding implements Unbinder {
  private AbstractQrScanActivity target;

  @UiThread
  public AbstractQrScanActivity_ViewBinding(AbstractQrScanActivity target) {
    // Uses the window's decor view as the root to search from.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AbstractQrScanActivity_ViewBinding(AbstractQrScanActivity target, View source) {
    this.target = target;

    // Fails with a message naming the field if the view is absent or of another type.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractQrScanActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
  }
}
