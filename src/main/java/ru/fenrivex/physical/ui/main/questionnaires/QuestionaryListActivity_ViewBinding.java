/*
 * Connects the list screen's lce and list fields to the views with those ids, failing if either is
 * missing or of another type; unbind clears both fields.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class QuestionaryListActivity_ViewBinding implements Unbinder {
  private QuestionaryListActivity target;

  public QuestionaryListActivity_ViewBinding(QuestionaryListActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionaryListActivity_ViewBinding(QuestionaryListActivity target, View source) {
    this.target = target;

    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QuestionaryListActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.list = null;
  }
}
