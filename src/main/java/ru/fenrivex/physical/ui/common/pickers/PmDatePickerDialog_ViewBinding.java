/*
 * Generated ButterKnife binding for PmDatePickerDialog. It finds the start and end text views,
 * assigns them to the dialog's fields and routes clicks on both to onTextClick. It keeps its own
 * references to the two views so unbind can remove their click listeners after clearing the
 * dialog's fields.
 */
package ru.fenrivex.physical.ui.common.pickers;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmDatePickerDialog_ViewBinding implements Unbinder {
  private PmDatePickerDialog target;

  private View textStartView;
  private View textEndView;

  @UiThread
  public PmDatePickerDialog_ViewBinding(final PmDatePickerDialog target) {
    // Uses the dialog window's decor view as the root for lookups; the two-argument form takes an
    // explicit root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PmDatePickerDialog_ViewBinding(final PmDatePickerDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing. The message names both the field and the method, because this
    // one view serves both.
    view = Utils.findRequiredView(source, R.id.text_start, "field 'textStart' and method 'onTextClick'");
    target.textStart = Utils.castView(view, R.id.text_start, "field 'textStart'", TextView.class);
    textStartView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_end, "field 'textEnd' and method 'onTextClick'");
    target.textEnd = Utils.castView(view, R.id.text_end, "field 'textEnd'", TextView.class);
    textEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTextClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PmDatePickerDialog target = this.target;
    // A second unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textStart = null;
    target.textEnd = null;

    // Removing the listeners drops the references to the dialog that the anonymous listeners hold.
    textStartView.setOnClickListener(null);
    textStartView = null;
    textEndView.setOnClickListener(null);
    textEndView = null;
  }
}
