/*
 * Generated ButterKnife binding for OffersFragment. The constructor finds layoutItems and lce in
 * the given root view and assigns them to the fragment, throwing if a view is missing or has the
 * wrong type. unbind nulls both fields.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class OffersFragment_ViewBinding implements Unbinder {
  private OffersFragment target;

  @UiThread
  public OffersFragment_ViewBinding(OffersFragment target, View source) {
    this.target = target;

    target.layoutItems = Utils.findRequiredViewAsType(source, R.id.layout_items, "field 'layoutItems'", ViewGroup.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    OffersFragment target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutItems = null;
    target.lce = null;
  }
}
