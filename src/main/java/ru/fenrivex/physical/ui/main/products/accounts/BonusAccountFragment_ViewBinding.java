/*
 * Adds the bonus scale and cashback views on top of the parent bindings. unbind clears its own
 * fields first and then calls the parent unbind, which clears the shared header fields and the
 * click listener.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.BonusAccountBackgroundView;

public class BonusAccountFragment_ViewBinding extends AccountFragment_ViewBinding {
  /**
   * This field is separate from the parent's private target, so each class checks and clears its
   * own reference.
   */
  private BonusAccountFragment target;

  public BonusAccountFragment_ViewBinding(BonusAccountFragment target, View source) {
    super(target, source);

    this.target = target;

    target.bonusView = Utils.findRequiredViewAsType(source, R.id.bonus_view, "field 'bonusView'", BonusAccountBackgroundView.class);
    target.textCashback = Utils.findRequiredViewAsType(source, R.id.text_cashback, "field 'textCashback'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusAccountFragment target = this.target;
    // A repeated unbind throws here before the parent's bindings are touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bonusView = null;
    target.textCashback = null;

    super.unbind();
  }
}
