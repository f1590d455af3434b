/*
 * ButterKnife binding for TSelectableSpinner. It finds label and container in the source view and
 * throws if either is missing or has the wrong type. The combo is not bound here because the view
 * builds it in code. unbind clears both fields and throws if called a second time.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class TSelectableSpinner_ViewBinding implements Unbinder {
  private TSelectableSpinner target;

  @UiThread
  public TSelectableSpinner_ViewBinding(TSelectableSpinner target) {
    // The spinner view itself is the source, because its layout is inflated into it.
    this(target, target);
  }

  @UiThread
  public TSelectableSpinner_ViewBinding(TSelectableSpinner target, View source) {
    this.target = target;

    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.rowsContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'rowsContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TSelectableSpinner target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.label = null;
    target.rowsContainer = null;
  }
}
