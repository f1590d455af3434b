/*
 * Connects NtfsPhoneSelectFragment to its inflated view. The constructor looks up the phone
 * spinner and the proceed button, fills the fragment's field and wires clicks to
 * onButtonProceedClick; unbind undoes all of it.
 */
package ru.fenrivex.physical.ui.ntfs.register;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class NtfsPhoneSelectFragment_ViewBinding implements Unbinder {
  private NtfsPhoneSelectFragment target;

  private View btnProceed;

  @UiThread
  public NtfsPhoneSelectFragment_ViewBinding(final NtfsPhoneSelectFragment target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'phoneNumber'", PmSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    btnProceed = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap leads to
    // one onButtonProceedClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NtfsPhoneSelectFragment target = this.target;
    // A second unbind throws; target is cleared first so that the second call can detect it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;

    btnProceed.setOnClickListener(null);
    btnProceed = null;
  }
}
