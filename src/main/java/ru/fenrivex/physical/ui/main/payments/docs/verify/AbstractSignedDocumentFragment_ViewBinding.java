/*
 * Wires the fragment to its inflated layout: the constructor looks up each required view, stores
 * it in the fragment's field and routes the two buttons' clicks to the fragment's handlers. unbind
 * reverses all of this and may run only once per binding.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class AbstractSignedDocumentFragment_ViewBinding implements Unbinder {
  private AbstractSignedDocumentFragment target;

  private View btnPaymentSaveTemplateView;

  private View btnPaymentCompleteView;

  public AbstractSignedDocumentFragment_ViewBinding(final AbstractSignedDocumentFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.resultTextView = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultTextView'", TextView.class);
    target.layoutInfo = Utils.findRequiredView(source, R.id.layout_info, "field 'layoutInfo'");
    target.fieldName = Utils.findRequiredViewAsType(source, R.id.field_name, "field 'fieldName'", FieldInfoView.class);
    target.layoutFields = Utils.findRequiredViewAsType(source, R.id.layout_fields, "field 'layoutFields'", ViewGroup.class);
    target.assetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info, "field 'assetInfo'", AssetInfoView.class);
    target.payeeAssetInfo = Utils.findRequiredViewAsType(source, R.id.asset_info_payee, "field 'payeeAssetInfo'", AssetInfoView.class);
    target.fieldAmount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'fieldAmount'", AmountFieldInfoView.class);
    target.fieldDebitAmount = Utils.findRequiredViewAsType(source, R.id.field_debit_amount, "field 'fieldDebitAmount'", FieldInfoView.class);
    target.feesBlock = Utils.findRequiredViewAsType(source, R.id.feesInfo, "field 'feesBlock'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_payment_save_template, "field 'btnPaymentSaveTemplate' and method 'onButtonSaveTemplateClick'");
    target.btnPaymentSaveTemplate = view;
    btnPaymentSaveTemplateView = view;
    // The debouncing listener ignores clicks that come before it re-enables itself on the next
    // main-thread pass, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonSaveTemplateClick();
      }
    });
    // The complete button is not kept as a field; it is looked up only to attach its handler.
    view = Utils.findRequiredView(source, R.id.btn_payment_complete, "method 'onButtonPaymentCompleteClick'");
    btnPaymentCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonPaymentCompleteClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractSignedDocumentFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so nothing may touch them until a new
    // binding is made.
    target.resultTextView = null;
    target.layoutInfo = null;
    target.fieldName = null;
    target.layoutFields = null;
    target.assetInfo = null;
    target.payeeAssetInfo = null;
    target.fieldAmount = null;
    target.fieldDebitAmount = null;
    target.feesBlock = null;
    target.btnPaymentSaveTemplate = null;

    // The listeners are removed so the views no longer reach the fragment through the anonymous
    // listeners.
    btnPaymentSaveTemplateView.setOnClickListener(null);
    btnPaymentSaveTemplateView = null;
    btnPaymentCompleteView.setOnClickListener(null);
    btnPaymentCompleteView = null;
  }
}
