/*
 * Butter Knife binding for AbstractScrollableFragment. The constructor finds the lce, refresh and
 * list views in the inflated layout and assigns them to the fragment's fields, failing when an id
 * is missing or has the wrong type. unbind clears those fields again.
 */
package ru.fenrivex.physical.ui.base.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractScrollableFragment_ViewBinding implements Unbinder {
  private AbstractScrollableFragment target;

  public AbstractScrollableFragment_ViewBinding(AbstractScrollableFragment target, View source) {
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbstractScrollableFragment target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding holds no reference to the fragment
    // afterwards.
    this.target = null;

    target.lce = null;
    target.refresh = null;
    target.list = null;
  }
}
