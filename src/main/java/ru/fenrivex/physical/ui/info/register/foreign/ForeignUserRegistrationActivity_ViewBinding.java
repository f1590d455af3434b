/*
 * Binds the activity's stepper view. The one-argument constructor searches the window's decor
 * view, while the two-argument one looks up R.id.stepper in the given root and fails if the view
 * is missing or of the wrong type. unbind clears the field and the stored target, so a second call
 * throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

public class ForeignUserRegistrationActivity_ViewBinding implements Unbinder {
  private ForeignUserRegistrationActivity target;

  @UiThread
  public ForeignUserRegistrationActivity_ViewBinding(
      ForeignUserRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeignUserRegistrationActivity_ViewBinding(
      ForeignUserRegistrationActivity target, View source) {
    this.target = target;

    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", PmStepperView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignUserRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepper = null;
  }
}
