/*
 * Binds PhoneTransferFragment's annotated fields to views in the inflated layout and wires its two
 * click handlers. The constructor finds each required view by id and fails if one is missing or
 * has the wrong type. It keeps the two clickable views in view7f090293 and view7f0900c1 so that
 * unbind can remove their listeners. unbind nulls the fragment's fields and may run only once.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;

public class PhoneTransferFragment_ViewBinding implements Unbinder {
  private PhoneTransferFragment target;

  private View view7f090293;

  private View view7f0900c1;

  public PhoneTransferFragment_ViewBinding(final PhoneTransferFragment target, View source) {
    this.target = target;

    View view;
    target.phoneField = Utils.findRequiredViewAsType(source, R.id.field_phone, "field 'phoneField'", PmCountryPhoneField.class);
    view = Utils.findRequiredView(source, R.id.rdb_transfer_button, "field 'rdbTransferButton' and method 'toPhoneTransfer'");
    target.rdbTransferButton = Utils.castView(view, R.id.rdb_transfer_button, "field 'rdbTransferButton'", LinearLayout.class);
    // Kept only so that unbind can remove this listener later.
    view7f090293 = view;
    // The debouncing listener ignores a click that follows another in quick succession, so rapid
    // taps do not start the internal transfer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPhoneTransfer();
      }
    });
    target.popularBanksText = Utils.findRequiredViewAsType(source, R.id.popular_banks_text, "field 'popularBanksText'", TextView.class);
    target.bankNameRdb = Utils.findRequiredViewAsType(source, R.id.bank_name_rdb, "field 'bankNameRdb'", TextView.class);
    target.payeeName = Utils.findRequiredViewAsType(source, R.id.payee_name, "field 'payeeName'", TextView.class);
    target.bankLogoRdb = Utils.findRequiredViewAsType(source, R.id.bank_logo_rdb, "field 'bankLogoRdb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'nextButton' and method 'makeRequest'");
    target.nextButton = Utils.castView(view, R.id.btn_next, "field 'nextButton'", Button.class);
    view7f0900c1 = view;
    // The next button gets the same guard, so a double tap does not call makeRequest twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.makeRequest();
      }
    });
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PhoneTransferFragment target = this.target;
    // A second call fails here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneField = null;
    target.rdbTransferButton = null;
    target.popularBanksText = null;
    target.bankNameRdb = null;
    target.payeeName = null;
    target.bankLogoRdb = null;
    target.nextButton = null;
    target.lce = null;
    target.list = null;

    // Removing the listeners stops the views from calling into the fragment after unbinding.
    view7f090293.setOnClickListener(null);
    view7f090293 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
  }
}
