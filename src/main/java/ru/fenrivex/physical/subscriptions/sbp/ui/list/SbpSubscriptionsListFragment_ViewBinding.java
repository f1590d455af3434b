/*
 * Butter Knife binding that fills the fragment's five view fields from the inflated layout in its
 * constructor and clears them in unbind. findRequiredViewAsType fails when a view is missing or
 * has another type, and names the field in its message.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class SbpSubscriptionsListFragment_ViewBinding implements Unbinder {
  private SbpSubscriptionsListFragment target;

  public SbpSubscriptionsListFragment_ViewBinding(SbpSubscriptionsListFragment target, View source) {
    this.target = target;

    // Each id must exist in the layout passed to bind, which the fragment inflates in
    // onCreateView.
    target.accountPicker = Utils.findRequiredViewAsType(source, R.id.account_picker, "field 'accountPicker'", PmAssetPicker.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'etSearch'", EditText.class);
    target.ibSearch = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'ibSearch'", ImageButton.class);
  }

  @Override
  public void unbind() {
    SbpSubscriptionsListFragment target = this.target;
    // unbind works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountPicker = null;
    target.lce = null;
    target.list = null;
    target.etSearch = null;
    target.ibSearch = null;
  }
}
