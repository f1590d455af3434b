/*
 * ButterKnife binding for ChangePasswordDialog. The constructor finds the five @BindView fields
 * under the source view and wires the change-password button to onButtonChangePasswordClick
 * through a debounced listener. unbind reverses both, nulling the fields and removing the
 * listener, and can run just once per binding.
 */
package ru.fenrivex.physical.ui.login.passwd;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class ChangePasswordDialog_ViewBinding implements Unbinder {
  private ChangePasswordDialog target;

  private View view2131296420;

  public ChangePasswordDialog_ViewBinding(ChangePasswordDialog target) {
    // Searches the window's decor view, so it must run after setContentView; a missing required
    // view makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordDialog_ViewBinding(final ChangePasswordDialog target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.fieldNewPassword = Utils.findRequiredViewAsType(source, R.id.field_new_password, "field 'fieldNewPassword'", PmEditField.class);
    target.fieldNewPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.field_new_password_confirmation, "field 'fieldNewPasswordConfirmation'", PmEditField.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "method 'onButtonChangePasswordClick'");
    // Kept so unbind can take the listener off this button.
    view2131296420 = view;
    // Debouncing drops a rapid second tap, so a double tap does not start two change requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonChangePasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before anything else so a repeated unbind hits the check above.
    this.target = null;

    target.toolbar = null;
    target.lce = null;
    target.textMessage = null;
    target.fieldNewPassword = null;
    target.fieldNewPasswordConfirmation = null;

    view2131296420.setOnClickListener(null);
    view2131296420 = null;
  }
}
