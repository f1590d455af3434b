/*
 * Connects CloseDepositSignedDocumentFragment to its views. The constructor lets the parent
 * binding fill the inherited fields, then looks up the six deposit views by id and stores them in
 * the fragment. unbind clears them again before handing off to the parent.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class CloseDepositSignedDocumentFragment_ViewBinding extends AbstractSignedDocumentFragment_ViewBinding {
  private CloseDepositSignedDocumentFragment target;

  public CloseDepositSignedDocumentFragment_ViewBinding(CloseDepositSignedDocumentFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the inflated view or the view has
    // another type, so the layout must contain all six.
    target.assetInfoDeposit = Utils.findRequiredViewAsType(source, R.id.asset_info_deposit, "field 'assetInfoDeposit'", AssetInfoView.class);
    target.assetInfoAccount = Utils.findRequiredViewAsType(source, R.id.asset_info_account, "field 'assetInfoAccount'", AssetInfoView.class);
    target.fieldDepositName = Utils.findRequiredViewAsType(source, R.id.field_deposit_name, "field 'fieldDepositName'", FieldInfoView.class);
    target.fieldDepositRate = Utils.findRequiredViewAsType(source, R.id.field_deposit_rate, "field 'fieldDepositRate'", FieldInfoView.class);
    target.fieldDepositBalance = Utils.findRequiredViewAsType(source, R.id.field_deposit_balance, "field 'fieldDepositBalance'", FieldInfoView.class);
    target.fieldDepositDateEnd = Utils.findRequiredViewAsType(source, R.id.field_deposit_date_end, "field 'fieldDepositDateEnd'", FieldInfoView.class);
  }

  @Override
  public void unbind() {
    CloseDepositSignedDocumentFragment target = this.target;
    // A second unbind hits this check, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.assetInfoDeposit = null;
    target.assetInfoAccount = null;
    target.fieldDepositName = null;
    target.fieldDepositRate = null;
    target.fieldDepositBalance = null;
    target.fieldDepositDateEnd = null;

    // The parent unbinds last, after this subclass's own fields are nulled.
    super.unbind();
  }
}
