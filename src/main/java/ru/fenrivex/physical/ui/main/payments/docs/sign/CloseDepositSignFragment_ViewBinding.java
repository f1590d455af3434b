/*
 * Assigns the six deposit and account views of CloseDepositSignFragment from the inflated layout
 * and clears them again in unbind, which can run only once.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

/**
 * Binds the deposit-closing views after the base signing bindings are in place.
 */
public class CloseDepositSignFragment_ViewBinding extends AbstractDocumentSignFragment_ViewBinding {
  /**
   * Kept so unbind can reach the fragment. Setting it to null when unbinding marks the binding as
   * used.
   */
  private CloseDepositSignFragment target;

  public CloseDepositSignFragment_ViewBinding(CloseDepositSignFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or its view has another
    // type, naming the field in the message.
    target.assetInfoDeposit = Utils.findRequiredViewAsType(source, R.id.asset_info_deposit, "field 'assetInfoDeposit'", AssetInfoView.class);
    target.assetInfoAccount = Utils.findRequiredViewAsType(source, R.id.asset_info_account, "field 'assetInfoAccount'", AssetInfoView.class);
    target.fieldDepositName = Utils.findRequiredViewAsType(source, R.id.field_deposit_name, "field 'fieldDepositName'", FieldInfoView.class);
    target.fieldDepositRate = Utils.findRequiredViewAsType(source, R.id.field_deposit_rate, "field 'fieldDepositRate'", FieldInfoView.class);
    target.fieldDepositBalance = Utils.findRequiredViewAsType(source, R.id.field_deposit_balance, "field 'fieldDepositBalance'", FieldInfoView.class);
    target.fieldDepositDateEnd = Utils.findRequiredViewAsType(source, R.id.field_deposit_date_end, "field 'fieldDepositDateEnd'", FieldInfoView.class);
  }

  @Override
  public void unbind() {
    CloseDepositSignFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetInfoDeposit = null;
    target.assetInfoAccount = null;
    target.fieldDepositName = null;
    target.fieldDepositRate = null;
    target.fieldDepositBalance = null;
    target.fieldDepositDateEnd = null;

    // This class clears its own fields first, then the base class clears its own, reversing the
    // constructor's order.
    super.unbind();
  }
}
