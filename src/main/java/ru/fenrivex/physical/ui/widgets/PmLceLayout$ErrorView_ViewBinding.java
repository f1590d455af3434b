/*
 * Binds ErrorView's message text and reload button by id from the source view, throwing if either
 * is missing or has the wrong type, and clears both fields again on unbind.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public final class PmLceLayout$ErrorView_ViewBinding implements Unbinder {
  private PmLceLayout.ErrorView target;

  public PmLceLayout$ErrorView_ViewBinding(PmLceLayout.ErrorView target) {
    // The one-argument form searches the target's own children for the views.
    this(target, target);
  }

  public PmLceLayout$ErrorView_ViewBinding(PmLceLayout.ErrorView target, View source) {
    this.target = target;

    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.btnReload = Utils.findRequiredViewAsType(source, R.id.btn_reload, "field 'btnReload'", Button.class);
  }

  @Override
  public void unbind() {
    PmLceLayout.ErrorView target = this.target;
    // target is set to null on the first unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textError = null;
    target.btnReload = null;
  }
}
