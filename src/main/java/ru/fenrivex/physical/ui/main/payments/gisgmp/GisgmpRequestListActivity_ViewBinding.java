/*
 * ButterKnife binding that finds the activity's lce, list and refresh views, writes them into its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, so it must run after setContentView, which the activity does before calling
 * ButterKnife.bind.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class GisgmpRequestListActivity_ViewBinding implements Unbinder {
  private GisgmpRequestListActivity target;

  public GisgmpRequestListActivity_ViewBinding(GisgmpRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GisgmpRequestListActivity_ViewBinding(GisgmpRequestListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the error
    // message names the field.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GisgmpRequestListActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;
  }
}
