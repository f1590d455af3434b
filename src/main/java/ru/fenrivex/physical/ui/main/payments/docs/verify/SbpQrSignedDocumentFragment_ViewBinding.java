/*
 * Binds the extra result text view of SbpQrSignedDocumentFragment on top of the parent binding.
 * unbind clears it before the parent clears its own fields.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment_ViewBinding;

public class SbpQrSignedDocumentFragment_ViewBinding extends AbstractSbpSubscriptionSignedFragment_ViewBinding {
  private SbpQrSignedDocumentFragment target;

  public SbpQrSignedDocumentFragment_ViewBinding(SbpQrSignedDocumentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the inflated layout lacks this id or the view there is not a TextView.
    target.tvResultSubscription = Utils.findRequiredViewAsType(source, R.id.result_subscription_text_view, "field 'tvResultSubscription'", TextView.class);
  }

  @Override
  public void unbind() {
    SbpQrSignedDocumentFragment target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvResultSubscription = null;

    super.unbind();
  }
}
