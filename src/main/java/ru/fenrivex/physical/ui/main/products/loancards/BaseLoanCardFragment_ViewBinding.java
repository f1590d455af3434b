/*
 * ButterKnife binding that finds the loan card header's three text views in the source view and
 * assigns them to the fragment, then clears them again on unbind. The parent binding covers the
 * base product fragment's own fields.
 */
package ru.fenrivex.physical.ui.main.products.loancards;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;

public class BaseLoanCardFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private BaseLoanCardFragment target;

  public BaseLoanCardFragment_ViewBinding(BaseLoanCardFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or of another type, so the
    // header layout must contain all three ids.
    target.textPan = Utils.findRequiredViewAsType(source, R.id.text_pan, "field 'textPan'", TextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseLoanCardFragment target = this.target;
    // unbind may run only once; a second call throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPan = null;
    target.textName = null;
    target.textBalance = null;

    // This class clears its own fields before the parent clears its fields.
    super.unbind();
  }
}
