/*
 * Binds LoanCalcActivity's views. The constructor looks up the four widgets by id in the source
 * view and wires the calculate button to onButtonCalcClick through a debouncing click listener,
 * and unbind reverses all of it. The one-argument constructor uses the window's decor view as
 * source, so the content view must already be set.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;

public class LoanCalcActivity_ViewBinding implements Unbinder {
  private LoanCalcActivity target;

  /**
   * Holds the calculate button so that unbind can detach its click listener.
   */
  private View view2131296418;

  public LoanCalcActivity_ViewBinding(LoanCalcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoanCalcActivity_ViewBinding(final LoanCalcActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout instead of leaving the field
    // null.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.spinnerLs = Utils.findRequiredViewAsType(source, R.id.spinner_ls, "field 'spinnerLs'", PmSpinner.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", PmEditField.class);
    target.spinnerLsTime = Utils.findRequiredViewAsType(source, R.id.spinner_ls_time, "field 'spinnerLsTime'", PmSpinner.class);
    view = Utils.findRequiredView(source, R.id.btn_calc, "method 'onButtonCalcClick'");
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCalcClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoanCalcActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.spinnerLs = null;
    target.fieldAmount = null;
    target.spinnerLsTime = null;

    view2131296418.setOnClickListener(null);
    view2131296418 = null;
  }
}
