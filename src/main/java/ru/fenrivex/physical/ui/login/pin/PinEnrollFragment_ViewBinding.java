/*
 * ButterKnife binding for PinEnrollFragment. The constructor looks up indicator and textMessage
 * under the source view and gives each of the ten digit buttons and the clear button its own
 * debounced click listener. Digit listeners cast the clicked view to TextView before calling
 * onPinBtnClick, because that handler reads the button's label; clear passes its view unchanged to
 * onBtnClearClick. Every button is kept in a field so unbind can remove its listener, and unbind
 * may run once per binding.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

import spike.views.Indicator;

public class PinEnrollFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check in unbind relies on this.
   */
  private PinEnrollFragment target;

  /**
   * Button references exist only so unbind can detach their listeners.
   */
  private View viewBtn1;

  private View viewBtn2;

  private View viewBtn3;

  private View viewBtn4;

  private View viewBtn5;

  private View viewBtn6;

  private View viewBtn7;

  private View viewBtn8;

  private View viewBtn9;

  private View viewBtn0;

  private View viewBtnClear;

  /**
   * The source must be a view tree containing every id below, since all lookups are required and a
   * missing one fails.
   */
  public PinEnrollFragment_ViewBinding(final PinEnrollFragment target, View source) {
    this.target = target;

    View view;
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onPinBtnClick'");
    viewBtn1 = view;
    // Debouncing drops a rapid repeat tap, so one quick press appends one digit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked view into a TextView, failing if the layout uses another
        // view type for the button.
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // Buttons 2 through 0 repeat the same pattern; all call one handler, which tells the digits
    // apart by label.
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onPinBtnClick'");
    viewBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onPinBtnClick'");
    viewBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onPinBtnClick'");
    viewBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onPinBtnClick'");
    viewBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onPinBtnClick'");
    viewBtn6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onPinBtnClick'");
    viewBtn7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onPinBtnClick'");
    viewBtn8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onPinBtnClick'");
    viewBtn9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onPinBtnClick'");
    viewBtn0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    // Clear takes a plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onBtnClearClick'");
    viewBtnClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnClearClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PinEnrollFragment target = this.target;
    // A second unbind throws here because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Using these views in the fragment after unbind fails with a NullPointerException.
    target.indicator = null;
    target.textMessage = null;

    // Listeners are removed before the references go, so the buttons no longer call back into the
    // fragment.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
    viewBtn3.setOnClickListener(null);
    viewBtn3 = null;
    viewBtn4.setOnClickListener(null);
    viewBtn4 = null;
    viewBtn5.setOnClickListener(null);
    viewBtn5 = null;
    viewBtn6.setOnClickListener(null);
    viewBtn6 = null;
    viewBtn7.setOnClickListener(null);
    viewBtn7 = null;
    viewBtn8.setOnClickListener(null);
    viewBtn8 = null;
    viewBtn9.setOnClickListener(null);
    viewBtn9 = null;
    viewBtn0.setOnClickListener(null);
    viewBtn0 = null;
    viewBtnClear.setOnClickListener(null);
    viewBtnClear = null;
  }
}
