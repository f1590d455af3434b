/*
 * Binds the step-two fragment's code field and register button from an inflated view. Both lookups
 * fail if the view is missing or has the wrong type. Register taps reach onButtonRegisterClick
 * through ButterKnife's debouncing listener. unbind clears the field, removes the button listener,
 * drops the target, and throws if it is called a second time.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class ForeignUserRegistrationStepTwoFragment_ViewBinding implements Unbinder {
  private ForeignUserRegistrationStepTwoFragment target;

  /**
   * The register button is held so that unbind can remove its click listener.
   */
  private View view7f0900cb;

  @UiThread
  public ForeignUserRegistrationStepTwoFragment_ViewBinding(
      final ForeignUserRegistrationStepTwoFragment target, View source) {
    this.target = target;

    View view;
    target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onButtonRegisterClick'");
    view7f0900cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignUserRegistrationStepTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldCode = null;

    view7f0900cb.setOnClickListener(null);
    view7f0900cb = null;
  }
}
