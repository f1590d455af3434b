/*
 * Connects the login screen's views to an IsFrontLoginFragment. The constructor looks up each view
 * by id in the given root view, stores the field views on the fragment, and attaches debounced
 * click listeners that call the fragment's button handlers. unbind undoes this: it clears the
 * fragment's fields, removes every listener it set and drops its own view references.
 * ButterKnife's required lookups fail if the view is missing, while the foreign-user checkbox and
 * the registration button may be absent from the layout.
 */
package ru.fenrivex.physical.ui.login.isfront;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;

public class IsFrontLoginFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views and clicks; unbind sets this to null, so a second unbind call
   * throws.
   */
  private IsFrontLoginFragment target;

  /**
   * The button views are kept only so unbind can remove their click listeners.
   */
  private View btnFingerPrintView;

  private View btnDemoModeView;

  private View btnLoginView;

  private View btnRegistrationView;

  private View btnRecoveryAccessView;

  public IsFrontLoginFragment_ViewBinding(final IsFrontLoginFragment target, View source) {
    this.target = target;

    View view;
    target.fieldUsername = Utils.findRequiredViewAsType(source, R.id.field_username, "field 'fieldUsername'", PmEditField.class);
    target.fieldPassword = Utils.findRequiredViewAsType(source, R.id.field_password, "field 'fieldPassword'", PmEditField.class);
    // Optional lookup, so checkboxForeignUser stays null when the layout has no such checkbox.
    target.checkboxForeignUser = Utils.findOptionalViewAsType(source, R.id.checkbox_foreign_user, "field 'checkboxForeignUser'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_finger_print, "field 'btnFingerPrint'");
    target.btnFingerPrint = Utils.castView(view, R.id.btn_finger_print, "field 'btnFingerPrint'", TextView.class);
    btnFingerPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFingerPrintClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_demo_mode, "field 'btnDemoMode'");
    target.btnDemoMode = Utils.castView(view, R.id.btn_demo_mode, "field 'btnDemoMode'", TextView.class);
    btnDemoModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonDemoModeClick();
      }
    });
    // The login button is not stored on the fragment; it only gets a click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onButtonLoginClick'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonLoginClick();
      }
    });
    // Plain findViewById instead of a required lookup, so a layout without this button leaves
    // btnRegistrationView null rather than failing.
    view = source.findViewById(R.id.btn_registration);
    if (view != null) {
      btnRegistrationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonRegistrationClick();
        }
      });
    }
    view = Utils.findRequiredView(source, R.id.btn_recovery_access, "method 'onButtonRecoveryClick'");
    btnRecoveryAccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRecoveryClick();
      }
    });
  }

  @Override
  public void unbind() {
    IsFrontLoginFragment target = this.target;
    // Guards against unbinding twice, since the view fields below are already cleared after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldUsername = null;
    target.fieldPassword = null;
    target.checkboxForeignUser = null;
    target.btnFingerPrint = null;
    target.btnDemoMode = null;

    btnFingerPrintView.setOnClickListener(null);
    btnFingerPrintView = null;
    btnDemoModeView.setOnClickListener(null);
    btnDemoModeView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    // Matches the optional lookup in the constructor: the listener exists only if the button was
    // found.
    if (btnRegistrationView != null) {
      btnRegistrationView.setOnClickListener(null);
      btnRegistrationView = null;
    }
    btnRecoveryAccessView.setOnClickListener(null);
    btnRecoveryAccessView = null;
  }
}
