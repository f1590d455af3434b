/*
 * Assigns AbstractListFragment's lce, list and refresh fields from views found by id in the
 * inflated source, and clears them again in unbind.
 */
package ru.fenrivex.physical.ui.base.list;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractListFragment_ViewBinding implements Unbinder {
  private AbstractListFragment target;

  @UiThread
  public AbstractListFragment_ViewBinding(AbstractListFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has a
    // different type.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AbstractListFragment target = this.target;
    // Unbinding twice throws, because the first call nulls target before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;
  }
}
