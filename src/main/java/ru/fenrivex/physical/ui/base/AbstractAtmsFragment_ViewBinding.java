/*
 * Wires AbstractAtmsFragment's annotated fields and click handlers to a view hierarchy. The
 * constructor looks up each required view by id, stores it in the fragment's field, and sets click
 * listeners that call onFilterButtonClick or onListToggleClick. unbind reverses this: it clears
 * the fields, detaches the listeners, and may run only once.
 */
package ru.fenrivex.physical.ui.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.SlidingLayout;

public class AbstractAtmsFragment_ViewBinding implements Unbinder {
  private AbstractAtmsFragment target;

  /**
   * These keep the clickable views so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View view2131296437;

  private View view2131296436;

  private View view2131296441;

  public AbstractAtmsFragment_ViewBinding(final AbstractAtmsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at once when the id is missing or the view has the wrong type,
    // instead of leaving a null field.
    target.layoutSliding = Utils.findRequiredViewAsType(source, R.id.layout_sliding, "field 'layoutSliding'", SlidingLayout.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_filter_branches, "field 'btnFilterBranches' and method 'onFilterButtonClick'");
    target.btnFilterBranches = view;
    view2131296437 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so double taps do not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both filter buttons call the same method, which tells them apart by the sender's id.
        target.onFilterButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_atms, "field 'btnFilterAtms' and method 'onFilterButtonClick'");
    target.btnFilterAtms = view;
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_list_toggle, "field 'btnListToggle' and method 'onListToggleClick'");
    target.btnListToggle = view;
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onListToggleClick();
      }
    });
    target.textListToggle = Utils.findRequiredViewAsType(source, R.id.text_list_toggle_1, "field 'textListToggle'", TextView.class);
    target.textMapToggle = Utils.findRequiredViewAsType(source, R.id.text_list_toggle_2, "field 'textMapToggle'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractAtmsFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutSliding = null;
    target.lce = null;
    target.btnFilterBranches = null;
    target.btnFilterAtms = null;
    target.btnListToggle = null;
    target.textListToggle = null;
    target.textMapToggle = null;
    target.list = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // fragment.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
