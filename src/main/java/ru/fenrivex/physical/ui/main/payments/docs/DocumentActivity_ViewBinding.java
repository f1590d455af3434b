/*
 * Binds DocumentActivity's stepper field to the view with that id, failing if the view is absent,
 * and clears the field on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmStepperView;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // Searches the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    target.stepper = Utils.findRequiredViewAsType(source, R.id.stepper, "field 'stepper'", PmStepperView.class);
  }

  @Override
  public void unbind() {
    DocumentActivity target = this.target;
    // A second unbind throws, because the first one drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stepper = null;
  }
}
