/*
 * Extends PmSpinner's binding: the superclass binds PmSpinner's fields first, then editValue is
 * looked up by R.id.edit_value as a PmEditText. unbind clears editValue before the superclass
 * clears its own fields, and a second unbind throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmSelectAndEditView_ViewBinding extends PmSpinner_ViewBinding {
  private PmSelectAndEditView target;

  public PmSelectAndEditView_ViewBinding(PmSelectAndEditView target) {
    this(target, target);
  }

  public PmSelectAndEditView_ViewBinding(PmSelectAndEditView target, View source) {
    super(target, source);

    this.target = target;

    target.editValue = Utils.findRequiredViewAsType(source, R.id.edit_value, "field 'editValue'", PmEditText.class);
  }

  @Override
  public void unbind() {
    PmSelectAndEditView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editValue = null;

    super.unbind();
  }
}
