/*
 * Binds the reject button of SbpPullConfirmFragment to onRejectClicked on top of the base document
 * bindings, and removes that listener on unbind.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.sbp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment_ViewBinding;

public class SbpPullConfirmFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  private SbpPullConfirmFragment target;

  private View view2131296461;

  public SbpPullConfirmFragment_ViewBinding(final SbpPullConfirmFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout has no btn_reject_payment view.
    view = Utils.findRequiredView(source, R.id.btn_reject_payment, "method 'onRejectClicked'");
    view2131296461 = view;
    // The debouncing listener ignores clicks that come too quickly after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws; this class clears its own state before the base bindings unbind.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296461.setOnClickListener(null);
    view2131296461 = null;

    super.unbind();
  }
}
