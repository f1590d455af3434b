/*
 * Binder that fills the dialog's list and lce fields from a view tree and clears them on unbind.
 * By default it uses the dialog window's decor view.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class TextHistoryViewDialog_ViewBinding implements Unbinder {
  private TextHistoryViewDialog target;

  public TextHistoryViewDialog_ViewBinding(TextHistoryViewDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public TextHistoryViewDialog_ViewBinding(TextHistoryViewDialog target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the required view is not found.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
  }

  @Override
  public void unbind() {
    TextHistoryViewDialog target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.lce = null;
  }
}
