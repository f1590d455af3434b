/*
 * Binds the create-payment button to onCreatePaymentClick on top of the parent binding, and
 * unbinds it in reverse. A binding can be cleared only once.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment_ViewBinding;

public class SbpEditIdenticalSubscriptionFragment_ViewBinding extends AbstractSbpSubscriptionSignedFragment_ViewBinding {
  private SbpEditIdenticalSubscriptionFragment target;

  /**
   * Holds the bound button so that unbind can detach its listener.
   */
  private View view2131296425;

  public SbpEditIdenticalSubscriptionFragment_ViewBinding(
      final SbpEditIdenticalSubscriptionFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btn_create_payment view; the message names the
    // method that needs it.
    view = Utils.findRequiredView(source, R.id.btn_create_payment, "method 'onCreatePaymentClick'");
    view2131296425 = view;
    // The debouncing listener drops rapid repeat clicks, which limits duplicate payment requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreatePaymentClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of acting on null references.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296425.setOnClickListener(null);
    view2131296425 = null;

    super.unbind();
  }
}
