/*
 * Binds SbpActivity's scroll view and SBP icon from the given root after the parent binding has
 * bound its own views. unbind clears both fields and then lets the parent finish.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.DocumentActivity_ViewBinding;

public class SbpActivity_ViewBinding extends DocumentActivity_ViewBinding {
  private SbpActivity target;

  @UiThread
  public SbpActivity_ViewBinding(SbpActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SbpActivity_ViewBinding(SbpActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so the layout
    // must contain both views.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.sbpIcon = Utils.findRequiredViewAsType(source, R.id.sbp_icon, "field 'sbpIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    SbpActivity target = this.target;
    // Only one unbind is allowed: the first call nulls target, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.sbpIcon = null;

    super.unbind();
  }
}
