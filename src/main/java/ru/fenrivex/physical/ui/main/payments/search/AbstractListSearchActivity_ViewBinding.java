/*
 * Binds the list screen's state layout and RecyclerView to its public fields, and clears them
 * again on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractListSearchActivity_ViewBinding implements Unbinder {
  private AbstractListSearchActivity target;

  public AbstractListSearchActivity_ViewBinding(AbstractListSearchActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractListSearchActivity_ViewBinding(AbstractListSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another view type, naming the field in the
    // message.
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AbstractListSearchActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
  }
}
