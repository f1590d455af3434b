/*
 * Wires PasswordRecoveryActivity to its layout: the constructor looks up the three input fields
 * and the proceed button, stores the fields on the activity and routes debounced clicks to
 * onButtonProceedClick. unbind undoes this once, clearing the fields and the listener so the views
 * no longer reach the activity.
 */
package ru.fenrivex.physical.ui.info.recovery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class PasswordRecoveryActivity_ViewBinding implements Unbinder {
  private PasswordRecoveryActivity target;

  private View btnProceedView;

  public PasswordRecoveryActivity_ViewBinding(PasswordRecoveryActivity target) {
    // With no explicit root, views are searched in the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  public PasswordRecoveryActivity_ViewBinding(final PasswordRecoveryActivity target, View source) {
    this.target = target;

    View view;
    target.fieldLogin = Utils.findRequiredViewAsType(source, R.id.field_login, "field 'fieldLogin'", PmEditField.class);
    target.fieldCard = Utils.findRequiredViewAsType(source, R.id.field_card, "field 'fieldCard'", PmCardEditField.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmEditField.class);
    // Kept in a field only so that unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    btnProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordRecoveryActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldLogin = null;
    target.fieldCard = null;
    target.fieldPhone = null;

    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
  }
}
