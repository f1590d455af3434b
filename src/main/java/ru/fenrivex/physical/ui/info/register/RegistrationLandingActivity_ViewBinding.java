/*
 * Connects the landing screen's two buttons to its click methods through debounced listeners. Each
 * button view is kept so that unbind can detach the listeners and drop the activity reference; a
 * second unbind throws.
 */
package ru.fenrivex.physical.ui.info.register;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class RegistrationLandingActivity_ViewBinding implements Unbinder {
  private RegistrationLandingActivity target;

  private View btnAutoRegistrationView;
  private View btnForeignUserView;

  public RegistrationLandingActivity_ViewBinding(RegistrationLandingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RegistrationLandingActivity_ViewBinding(final RegistrationLandingActivity target, View source) {
    this.target = target;

    // One local is reused for both lookups; each view is copied to its own field before the next
    // lookup overwrites it.
    View view;
    // Fails with an exception if the layout lacks this id, naming the method in its message.
    view = Utils.findRequiredView(source, R.id.btn_auto_registration, "method 'onButtonAutoRegistrationClick'");
    btnAutoRegistrationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonAutoRegistrationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_foreign_user, "method 'onButtonForeignUserClick'");
    btnForeignUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonForeignUserClick();
      }
    });
  }

  @Override
  public void unbind() {
    RegistrationLandingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners matters because each anonymous listener holds the activity captured
    // in the constructor.
    btnAutoRegistrationView.setOnClickListener(null);
    btnAutoRegistrationView = null;
    btnForeignUserView.setOnClickListener(null);
    btnForeignUserView = null;
  }
}
