/*
 * Binds the step-one fragment's phone field, two password fields and proceed button from an
 * inflated view. Each lookup fails if the view is missing or has the wrong type. Taps on the
 * button reach onButtonProceedClick through ButterKnife's debouncing listener, which ignores rapid
 * repeat taps. unbind clears the three fields, detaches the button listener, drops the target, and
 * throws if it is called a second time.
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
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class ForeignUserRegistrationStepOneFragment_ViewBinding implements Unbinder {
  private ForeignUserRegistrationStepOneFragment target;

  /**
   * The proceed button is kept only so that unbind can remove its click listener.
   */
  private View view7f0900c9;

  @UiThread
  public ForeignUserRegistrationStepOneFragment_ViewBinding(
      final ForeignUserRegistrationStepOneFragment target, View source) {
    this.target = target;

    View view;
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmPhoneEditField.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", PmEditField.class);
    target.fieldPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.field_password_confirm, "field 'fieldPasswordConfirm'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    view7f0900c9 = view;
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
    ForeignUserRegistrationStepOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldPhone = null;
    target.fieldPassword = null;
    target.fieldPasswordConfirm = null;

    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
  }
}
