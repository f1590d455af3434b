/*
 * Butterknife binding whose constructor finds the fragment's views in the inflated source view,
 * stores four of them on the fragment and wires four click handlers to fragment methods. unbind
 * reverses this once, clearing the fields and the listeners so the fragment no longer holds views
 * after its view is gone.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class CurrencyPetitionDetailsFragment_ViewBinding implements Unbinder {
  private CurrencyPetitionDetailsFragment target;

  /**
   * Clicked views are also kept here because three of them have no fragment field, and unbind
   * still needs all four to remove their listeners.
   */
  private View view7f0902a0;

  private View view7f090115;

  private View view7f09029a;

  private View view7f090167;

  public CurrencyPetitionDetailsFragment_ViewBinding(final CurrencyPetitionDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
    // Revoke is the one view that is both stored on the fragment and given a click handler. If the
    // layout lacks an id, the required lookup fails instead of returning null.
    view = Utils.findRequiredView(source, R.id.revoke, "field 'revoke' and method 'onRevokeClick'");
    target.revoke = Utils.castView(view, R.id.revoke, "field 'revoke'", Button.class);
    view7f0902a0 = view;
    // Debouncing listeners drop extra clicks that arrive before the previous one has been handled,
    // so a quick double tap triggers revoke only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRevokeClick();
      }
    });
    target.layoutAttachments = Utils.findRequiredViewAsType(source, R.id.layout_attachments, "field 'layoutAttachments'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.create_template, "method 'onClickTemplate'");
    view7f090115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTemplate();
      }
    });
    view = Utils.findRequiredView(source, R.id.repeat, "method 'onRepeatClick'");
    view7f09029a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRepeatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.export, "method 'onExportClick'");
    view7f090167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExportClick();
      }
    });
  }

  @Override
  public void unbind() {
    CurrencyPetitionDetailsFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.linearLayout = null;
    target.revoke = null;
    target.layoutAttachments = null;

    view7f0902a0.setOnClickListener(null);
    view7f0902a0 = null;
    view7f090115.setOnClickListener(null);
    view7f090115 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090167.setOnClickListener(null);
    view7f090167 = null;
  }
}
