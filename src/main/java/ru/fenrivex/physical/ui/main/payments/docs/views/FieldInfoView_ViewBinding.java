/*
 * Binds FieldInfoView's icon, title and value views by id when it is constructed, and releases
 * them on unbind. The one-argument constructor searches the view itself, and any missing or
 * mistyped id throws when binding.
 */
package ru.fenrivex.physical.ui.main.payments.docs.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class FieldInfoView_ViewBinding implements Unbinder {
  private FieldInfoView target;

  public FieldInfoView_ViewBinding(FieldInfoView target) {
    this(target, target);
  }

  public FieldInfoView_ViewBinding(FieldInfoView target, View source) {
    this.target = target;

    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textFieldTitle = Utils.findRequiredViewAsType(source, R.id.text_field_title, "field 'textFieldTitle'", TextView.class);
    target.textFieldValue = Utils.findRequiredViewAsType(source, R.id.text_field_value, "field 'textFieldValue'", TextView.class);
  }

  @Override
  public void unbind() {
    FieldInfoView target = this.target;
    // A cleared target marks the binding as released, so a second unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageIcon = null;
    target.textFieldTitle = null;
    target.textFieldValue = null;
  }
}
