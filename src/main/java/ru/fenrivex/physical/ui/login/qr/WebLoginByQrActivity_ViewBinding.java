/*
 * Connects WebLoginByQrActivity's field and click handlers to views, and undoes that on unbind.
 * The constructor looks up the text view and both buttons under a root view and throws if any is
 * missing. It routes button clicks through debouncing listeners to onConfirmLogin and
 * onCancelLogin, and unbind clears the field and the listeners.
 */
package ru.fenrivex.physical.ui.login.qr;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class WebLoginByQrActivity_ViewBinding implements Unbinder {
  private WebLoginByQrActivity target;

  private View view2131296486;

  private View view2131296517;

  public WebLoginByQrActivity_ViewBinding(WebLoginByQrActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WebLoginByQrActivity_ViewBinding(final WebLoginByQrActivity target, View source) {
    this.target = target;

    View view;
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_login, "method 'onConfirmLogin'");
    // The button is kept so unbind can remove its listener and drop the reference.
    view2131296517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfirmLogin(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_login, "method 'onCancelLogin'");
    view2131296486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelLogin(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WebLoginByQrActivity target = this.target;
    // A second unbind is refused, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;

    view2131296517.setOnClickListener(null);
    view2131296517 = null;
    view2131296486.setOnClickListener(null);
    view2131296486 = null;
  }
}
