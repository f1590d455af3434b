/*
 * Butter Knife binding that finds the lce layout, list and refresh views in the given root view
 * and stores them in the fragment's fields. Construction fails if any of them is missing or has
 * another type, and unbind clears the same fields.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class BaseProductsFragment_ViewBinding implements Unbinder {
  private BaseProductsFragment target;

  public BaseProductsFragment_ViewBinding(BaseProductsFragment target, View source) {
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BaseProductsFragment target = this.target;
    // Target is nulled on the first unbind, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
    target.refresh = null;
  }
}
