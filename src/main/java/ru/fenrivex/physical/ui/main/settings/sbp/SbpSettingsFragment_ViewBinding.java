/*
 * Finds the views named by the fragment's annotated fields and wires its five button handlers,
 * after the base class has bound its own views. findRequiredView fails when an id is missing from
 * the inflated layout, so the layout must contain every id listed here. Each button view is kept
 * so that unbind can remove its listener; unbind clears the fragment's fields, removes the
 * listeners, then lets the base class unbind. A second unbind throws, because the target is
 * already null.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment_ViewBinding;

public class SbpSettingsFragment_ViewBinding extends AbstractDocumentFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it to tell whether the bindings are still
   * in place.
   */
  private SbpSettingsFragment target;

  /**
   * Kept only so that unbind can remove the listener and release the view.
   */
  private View setDefaultBankView;

  private View deleteDefaultBankView;

  private View selectPullBanksView;

  private View sbpayAccountsView;

  private View sbpSubscriptionsView;

  public SbpSettingsFragment_ViewBinding(final SbpSettingsFragment target, View source) {
    // Base bindings run first, so the parent's fields are set before the ones below.
    super(target, source);

    this.target = target;

    // The third argument is the description used in the error raised when the view is missing.
    target.defBankBlock = Utils.findRequiredView(source, R.id.default_bank_block, "field 'defBankBlock'");
    target.pullBanksBlock = Utils.findRequiredView(source, R.id.select_pull_banks_block, "field 'pullBanksBlock'");
    target.sbpayAccountsBlock = Utils.findRequiredView(source, R.id.sbpay_accounts_block, "field 'sbpayAccountsBlock'");
    target.delimiter1 = Utils.findRequiredView(source, R.id.delimiter1, "field 'delimiter1'");
    target.delimiter2 = Utils.findRequiredView(source, R.id.delimiter2, "field 'delimiter2'");
    target.delimiter3 = Utils.findRequiredView(source, R.id.delimiter3, "field 'delimiter3'");
    target.delimeter4 = Utils.findRequiredView(source, R.id.delimiter4, "field 'delimeter4'");
    target.sbpSubscriptionsBlock = Utils.findRequiredView(source, R.id.sbp_subscriptions_block, "field 'sbpSubscriptionsBlock'");
    View view;
    view = Utils.findRequiredView(source, R.id.btn_set_default_bank, "method 'onSetDefaultBankClick'");
    setDefaultBankView = view;
    // DebouncingOnClickListener ignores a click that follows another before its reset runs, so a
    // rapid double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetDefaultBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_default_bank, "method 'onDeleteDefaultBankClick'");
    deleteDefaultBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteDefaultBankClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_select_pull_banks, "method 'onUpdatePullBankListClick'");
    selectPullBanksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePullBankListClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sbpay_accounts, "method 'onSbpayAccountsClick'");
    sbpayAccountsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbpayAccountsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sbp_subscriptions, "method 'onSbpSubscriptionsClick'");
    sbpSubscriptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSbpSubscriptionsClick();
      }
    });
  }

  @Override
  public void unbind() {
    SbpSettingsFragment target = this.target;
    // The target field acts as the bound flag, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.defBankBlock = null;
    target.pullBanksBlock = null;
    target.sbpayAccountsBlock = null;
    target.delimiter1 = null;
    target.delimiter2 = null;
    target.delimiter3 = null;
    target.delimeter4 = null;
    target.sbpSubscriptionsBlock = null;

    // Listeners are removed before the fields are nulled; the anonymous listeners hold the
    // fragment, and this stops the views from keeping it reachable.
    setDefaultBankView.setOnClickListener(null);
    setDefaultBankView = null;
    deleteDefaultBankView.setOnClickListener(null);
    deleteDefaultBankView = null;
    selectPullBanksView.setOnClickListener(null);
    selectPullBanksView = null;
    sbpayAccountsView.setOnClickListener(null);
    sbpayAccountsView = null;
    sbpSubscriptionsView.setOnClickListener(null);
    sbpSubscriptionsView = null;

    // The parent unbinds last, after this class's own fields are cleared.
    super.unbind();
  }
}
