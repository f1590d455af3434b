/*
 * ButterKnife binding for SelectableSpinnerRow. It finds title and btn_del in the source view and
 * stores them in the row's fields. It also routes taps on btn_del to deleteClicked. unbind clears
 * the fields and the listener and may be called only once.
 */
package ru.fenrivex.physical.templates.views.selectablespinner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class SelectableSpinnerRow_ViewBinding implements Unbinder {
  private SelectableSpinnerRow target;

  private View removeBtnView;

  @UiThread
  public SelectableSpinnerRow_ViewBinding(SelectableSpinnerRow target) {
    // The row serves as both target and source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public SelectableSpinnerRow_ViewBinding(final SelectableSpinnerRow target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // findRequiredView throws if btn_del is missing, and the message names both the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.btn_del, "field 'removeBtn' and method 'deleteClicked'");
    target.removeBtn = view;
    removeBtnView = view;
    // The debouncing listener drops a tap that follows another too closely, so one quick double
    // tap does not open two delete dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectableSpinnerRow target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.removeBtn = null;

    removeBtnView.setOnClickListener(null);
    removeBtnView = null;
  }
}
