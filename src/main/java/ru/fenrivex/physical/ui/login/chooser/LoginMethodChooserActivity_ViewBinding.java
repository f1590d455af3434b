/*
 * Connects the chooser's two enroll buttons to its click handlers and undoes that on unbind. The
 * constructor finds both views under a root view and keeps them, and unbind clears their listeners
 * and references once.
 */
package ru.fenrivex.physical.ui.login.chooser;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class LoginMethodChooserActivity_ViewBinding implements Unbinder {
  private LoginMethodChooserActivity target;

  private View view7f0900b3;

  private View view7f0900b2;

  public LoginMethodChooserActivity_ViewBinding(LoginMethodChooserActivity target) {
    // With no explicit root, the window's decor view is searched, so the layout must already be
    // set, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public LoginMethodChooserActivity_ViewBinding(LoginMethodChooserActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming the handler, if the view id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.btn_enroll_pin, "method 'onButtonEnrollPinClick'");
    view7f0900b3 = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so one tap starts one child activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEnrollPinClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_enroll_fp, "method 'onButtonEnrollFpClick'");
    view7f0900b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonEnrollFpClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginMethodChooserActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0900b3.setOnClickListener(null);
    view7f0900b3 = null;
    view7f0900b2.setOnClickListener(null);
    view7f0900b2 = null;
  }
}
