/*
 * ButterKnife binding for PmSpinner: it assigns the spinner's view fields from the inflated
 * layout, and unbind nulls them again.
 */
package ru.fenrivex.physical.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class PmSpinner_ViewBinding implements Unbinder {
  private PmSpinner target;

  @UiThread
  public PmSpinner_ViewBinding(PmSpinner target) {
    // Looks the views up in the spinner itself.
    this(target, target);
  }

  @UiThread
  public PmSpinner_ViewBinding(PmSpinner target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or of the wrong type; only text_sub is
    // optional and may stay null.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
    target.textValue = Utils.findRequiredViewAsType(source, R.id.text_value, "field 'textValue'", TextView.class);
    target.textHint = Utils.findRequiredViewAsType(source, R.id.text_hint, "field 'textHint'", TextView.class);
    target.textError = Utils.findRequiredViewAsType(source, R.id.text_error, "field 'textError'", TextView.class);
    target.textSub = Utils.findOptionalViewAsType(source, R.id.text_sub, "field 'textSub'", TextView.class);
  }

  @Override
  public void unbind() {
    PmSpinner target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.imageIcon = null;
    target.textValue = null;
    target.textHint = null;
    target.textError = null;
    target.textSub = null;
  }
}
