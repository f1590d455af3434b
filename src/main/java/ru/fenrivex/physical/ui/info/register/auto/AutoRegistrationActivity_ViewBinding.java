/*
 * Connects AutoRegistrationActivity to its layout: the card, account and phone fields and the tab
 * layout are looked up and stored on the activity, and the register button gets a debounced
 * listener that calls onButtonRegisterClick. unbind clears all four fields and the listener once,
 * and throws if called again.
 */
package ru.fenrivex.physical.ui.info.register.auto;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;

public class AutoRegistrationActivity_ViewBinding implements Unbinder {
  private AutoRegistrationActivity target;

  private View btnRegisterView;

  public AutoRegistrationActivity_ViewBinding(AutoRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoRegistrationActivity_ViewBinding(final AutoRegistrationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view is not of the expected
    // class.
    target.fieldCard = Utils.findRequiredViewAsType(source, R.id.field_card, "field 'fieldCard'", PmCardEditField.class);
    target.fieldAccount = Utils.findRequiredViewAsType(source, R.id.field_account, "field 'fieldAccount'", PmEditField.class);
    target.fieldPhone = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'fieldPhone'", PmPhoneEditField.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onButtonRegisterClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRegisterClick();
      }
    });
  }

  @Override
  public void unbind() {
    AutoRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fieldCard = null;
    target.fieldAccount = null;
    target.fieldPhone = null;
    target.tabs = null;

    // Without this, the anonymous listener would keep the activity reachable through the button.
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
