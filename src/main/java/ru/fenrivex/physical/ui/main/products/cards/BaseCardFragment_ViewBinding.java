/*
 * ButterKnife binding that fills BaseCardFragment's five header view fields from the inflated
 * source view, after the base binding has bound its own fields. It sets them back to null on
 * unbind.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;
import ru.fenrivex.physical.ui.widgets.TopAlignImageView;

public class BaseCardFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseCardFragment target;

  public BaseCardFragment_ViewBinding(BaseCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // header layout must contain all five views.
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", TopAlignImageView.class);
    target.imageCardBack = Utils.findRequiredViewAsType(source, R.id.card_back_image, "field 'imageCardBack'", ImageView.class);
    target.textPan = Utils.findRequiredViewAsType(source, R.id.text_pan, "field 'textPan'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCardFragment target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageHeader = null;
    target.imageCardBack = null;
    target.textPan = null;
    target.textName = null;
    target.textBalance = null;

    // This class's fields are cleared before the base binding clears its own.
    super.unbind();
  }
}
