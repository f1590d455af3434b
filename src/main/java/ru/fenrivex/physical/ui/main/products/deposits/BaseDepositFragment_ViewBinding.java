/*
 * Binds the four header views of a BaseDepositFragment from its inflated view and clears them on
 * unbind, on top of the base fragment binding.
 */
package ru.fenrivex.physical.ui.main.products.deposits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseDepositFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseDepositFragment target;

  public BaseDepositFragment_ViewBinding(BaseDepositFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type.
    // The layout therefore needs all four views.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  /**
   * A second call throws IllegalStateException because the first call nulls target. This class's
   * fields are cleared before delegating to super.unbind.
   */
  @Override
  public void unbind() {
    BaseDepositFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.textNumber = null;
    target.textName = null;
    target.textBalance = null;

    super.unbind();
  }
}
