/*
 * Binds AbstractDocumentFragment's annotated fields to views in the inflated layout and wires its
 * listeners, using Butterknife's helpers. lce, layoutContent and btnCreatePayment are required,
 * and the lookup throws if any of them is missing. The two checkboxes and the other fields are
 * optional and may be left null. Listeners are attached only to views that were found, and those
 * views are kept in fields so that unbind can detach them. unbind clears every bound field and
 * listener and may run only once; a second call throws IllegalStateException.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractDocumentFragment_ViewBinding implements Unbinder {
  private AbstractDocumentFragment target;

  /**
   * Holds the schedule checkbox when it was found, so that unbind can remove its listener.
   */
  private View view2131296503;

  /**
   * Holds the required checkbox when it was found, so that unbind can remove its listener.
   */
  private View view2131296502;

  /**
   * Holds the create button so that unbind can remove its click listener.
   */
  private View view2131296425;

  public AbstractDocumentFragment_ViewBinding(final AbstractDocumentFragment target, View source) {
    this.target = target;

    View view;
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    // findViewById plus castView keeps the checkbox optional: a missing view leaves the field null
    // and no listener is attached.
    view = source.findViewById(R.id.checkbox_schedule);
    target.checkboxSchedule = Utils.castView(view, R.id.checkbox_schedule, "field 'checkboxSchedule'", CheckBox.class);
    if (view != null) {
      view2131296503 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onCheckboxScheduleCheckedChanged();
        }
      });
    }
    target.fieldScheduleDate = Utils.findOptionalViewAsType(source, R.id.field_schedule_date, "field 'fieldScheduleDate'", PmDateField.class);
    view = source.findViewById(R.id.checkbox_required);
    target.requiredCheckBox = Utils.castView(view, R.id.checkbox_required, "field 'requiredCheckBox'", CheckBox.class);
    if (view != null) {
      view2131296502 = view;
      ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean checked) {
          target.onRequiredChecked(button, checked);
        }
      });
    }
    // The description names both the field and the click method and appears in the exception
    // thrown when the button is missing.
    view = Utils.findRequiredView(source, R.id.btn_create_payment, "field 'btnCreatePayment' and method 'onButtonCreatePaymentClick'");
    target.btnCreatePayment = Utils.castView(view, R.id.btn_create_payment, "field 'btnCreatePayment'", Button.class);
    view2131296425 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the fragment disabling
    // the button itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonCreatePaymentClick();
      }
    });
    target.transferWarning = Utils.findOptionalViewAsType(source, R.id.transfer_warning, "field 'transferWarning'", CardView.class);
    target.transferWarningText = Utils.findOptionalViewAsType(source, R.id.transfer_warning_text, "field 'transferWarningText'", TextView.class);
    target.tariffsTextButton = Utils.findOptionalViewAsType(source, R.id.tariffs_text_button, "field 'tariffsTextButton'", TextView.class);
    target.scroll = Utils.findOptionalViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    AbstractDocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lce = null;
    target.layoutContent = null;
    target.checkboxSchedule = null;
    target.fieldScheduleDate = null;
    target.requiredCheckBox = null;
    target.btnCreatePayment = null;
    target.transferWarning = null;
    target.transferWarningText = null;
    target.tariffsTextButton = null;
    target.scroll = null;

    // Checkbox listeners are removed only if the view was found during binding.
    if (view2131296503 != null) {
      ((CompoundButton) view2131296503).setOnCheckedChangeListener(null);
      view2131296503 = null;
    }
    if (view2131296502 != null) {
      ((CompoundButton) view2131296502).setOnCheckedChangeListener(null);
      view2131296502 = null;
    }
    // No null check is needed because the button is required, so the constructor always set this
    // view.
    view2131296425.setOnClickListener(null);
    view2131296425 = null;
  }
}
