/*
 * Looks up the fragment's layout views by id, stores them in its fields and wires the retry and
 * pay buttons to its abstract click handlers; unbind undoes all of it. A missing view or a wrong
 * view type fails here, during construction, through the required-view checks, whose description
 * strings name the field in the error.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractDocumentSignFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private AbstractDocumentSignFragment target;

  /**
   * The button views are kept apart from the target's fields so that unbind can still remove their
   * listeners after those fields are nulled.
   */
  private View btnCodeRetryView;

  private View btnPayView;

  public AbstractDocumentSignFragment_ViewBinding(final AbstractDocumentSignFragment target,
      View source) {
    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", FieldInfoView.class);
    target.assetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info, "field 'assetInfo'", AssetInfoView.class);
    target.payeeAssetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info_payee, "field 'payeeAssetInfo'", AssetInfoView.class);
    target.layoutFields = Utils.findRequiredViewAsType(source, R.id.layout_fields, "field 'layoutFields'", ViewGroup.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", AmountFieldInfoView.class);
    target.feesBlock = Utils.findRequiredViewAsType(source, R.id.feesInfo, "field 'feesBlock'", LinearLayout.class);
    target.fieldDebitAmount = Utils.findRequiredViewAsType(source, R.id.field_debit_amount, "field 'fieldDebitAmount'", FieldInfoView.class);
    target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
    // The view is fetched once as a plain View: the listener is attached to it, and it is also
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.btn_code_retry, "field 'btnCodeRetry' and method 'onButtonCodeRetryClick'");
    target.btnCodeRetry = Utils.castView(view, R.id.btn_code_retry, "field 'btnCodeRetry'", TextView.class);
    btnCodeRetryView = view;
    // The debouncing listener drops further clicks until the first one has been handled, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonCodeRetryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onButtonPayClick'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonPayClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractDocumentSignFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, fragment code that reads these view fields gets null.
    target.lce = null;
    target.fieldName = null;
    target.assetInfo = null;
    target.payeeAssetInfo = null;
    target.layoutFields = null;
    target.fieldAmount = null;
    target.feesBlock = null;
    target.fieldDebitAmount = null;
    target.fieldCode = null;
    target.btnCodeRetry = null;
    target.btnPay = null;

    // The listeners are removed so that the buttons no longer reach the fragment through this
    // binding.
    btnCodeRetryView.setOnClickListener(null);
    btnCodeRetryView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
