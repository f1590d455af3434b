/*
 * Finds the activity's views by id, stores them in its fields and wires the proceed button to
 * onButtonProceedClick; unbind reverses all of this.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PmSpinner;
import ru.fenrivex.physical.ui.widgets.textHistoryView.TextHistoryView;

public class GisgmpDataActivity_ViewBinding implements Unbinder {
  private GisgmpDataActivity target;

  private View btnProceedView;

  public GisgmpDataActivity_ViewBinding(GisgmpDataActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public GisgmpDataActivity_ViewBinding(final GisgmpDataActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type. The description
    // string names the field in that error.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.fieldInn = Utils.findRequiredViewAsType(source, R.id.field_inn, "field 'fieldInn'", TextHistoryView.class);
    target.fieldUin = Utils.findRequiredViewAsType(source, R.id.field_uin, "field 'fieldUin'", TextHistoryView.class);
    target.fieldCcn = Utils.findRequiredViewAsType(source, R.id.field_ccn, "field 'fieldCcn'", TextHistoryView.class);
    target.fieldDln = Utils.findRequiredViewAsType(source, R.id.field_dln, "field 'fieldDln'", TextHistoryView.class);
    target.fieldSnils = Utils.findRequiredViewAsType(source, R.id.field_snils, "field 'fieldSnils'", TextHistoryView.class);
    target.tabDocNumber = Utils.findRequiredView(source, R.id.tab_doc_number, "field 'tabDocNumber'");
    // PmSpinner is matched by its raw class, so the item type is not checked here.
    target.fieldDocType = Utils.findRequiredViewAsType(source, R.id.field_doc_type, "field 'fieldDocType'", PmSpinner.class);
    target.fieldDocNUmber = Utils.findRequiredViewAsType(source, R.id.field_doc_number, "field 'fieldDocNUmber'", PmEditField.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_proceed, "method 'onButtonProceedClick'");
    btnProceedView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls
    // onButtonProceedClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });
  }

  @Override
  public void unbind() {
    GisgmpDataActivity target = this.target;
    // A second unbind throws, because target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.fieldInn = null;
    target.fieldUin = null;
    target.fieldCcn = null;
    target.fieldDln = null;
    target.fieldSnils = null;
    target.tabDocNumber = null;
    target.fieldDocType = null;
    target.fieldDocNUmber = null;
    target.tabs = null;

    // Removing the listener stops the button from holding a reference to the target.
    btnProceedView.setOnClickListener(null);
    btnProceedView = null;
  }
}
