/*
 * Binds the header views of AccountFragment and routes clicks on the conditions button to
 * onConditionsClick, after the base binding has run. unbind clears the same fields and the click
 * listener, then lets the base class clear its own.
 */
package ru.fenrivex.physical.ui.main.products.accounts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.products.base.AbstractProductFragment_ViewBinding;
import ru.fenrivex.physical.ui.widgets.TopAlignImageView;

public class AccountFragment_ViewBinding extends AbstractProductFragment_ViewBinding {
  private AccountFragment target;

  /**
   * The conditions button is kept so that unbind can detach its click listener.
   */
  private View view7f0900df;

  public AccountFragment_ViewBinding(final AccountFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Required lookups throw when the view is missing or has another type. The transfers balance
    // below is optional, so its field can stay null.
    target.imageAccountBack = Utils.findRequiredViewAsType(source, R.id.account_back_image, "field 'imageAccountBack'", ImageView.class);
    target.imageHeader = Utils.findRequiredViewAsType(source, R.id.image_header, "field 'imageHeader'", TopAlignImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
    target.textBalanceTransfers = Utils.findOptionalViewAsType(source, R.id.text_balance_transfers, "field 'textBalanceTransfers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_conditions, "method 'onConditionsClick'");
    view7f0900df = view;
    // A debouncing listener ignores rapid repeated taps, so the bonus program is not opened twice
    // by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConditionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    AccountFragment target = this.target;
    // A second unbind fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAccountBack = null;
    target.imageHeader = null;
    target.textName = null;
    target.textBalance = null;
    target.textBalanceTransfers = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;

    super.unbind();
  }
}
