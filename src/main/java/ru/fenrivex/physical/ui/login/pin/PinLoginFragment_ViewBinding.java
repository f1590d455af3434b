/*
 * Connects a PinLoginFragment to its inflated view. It finds indicator, textMessage and
 * btnLoginFp, and attaches debounced click listeners that forward to the fragment's handlers for
 * fingerprint login, the ten digits, clear and cancel. Each clickable view is kept in a field so
 * unbind can detach its listener and drop the reference. unbind works once; a second call throws.
 */
package ru.fenrivex.physical.ui.login.pin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

import spike.views.Indicator;

public class PinLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private PinLoginFragment target;

  /**
   * Holds the btn_login_fp view so unbind can remove its listener.
   */
  private View view2131296447;

  /**
   * view2131296406 through view2131296414 hold the btn_1 to btn_9 views, assigned in that order
   * below.
   */
  private View view2131296406;

  private View view2131296407;

  private View view2131296408;

  private View view2131296409;

  private View view2131296410;

  private View view2131296411;

  private View view2131296412;

  private View view2131296413;

  private View view2131296414;

  /**
   * Holds the btn_0 view.
   */
  private View view2131296405;

  /**
   * Holds the btn_clear view.
   */
  private View view2131296421;

  /**
   * Holds the btn_cancel view.
   */
  private View view2131296419;

  public PinLoginFragment_ViewBinding(final PinLoginFragment target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, makes this throw with the quoted field description
    // in the message.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    View view;
    // One lookup serves both the field and its click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.btn_login_fp, "field 'btnLoginFp' and method 'onBtnLoginFpClick'");
    target.btnLoginFp = Utils.castView(view, R.id.btn_login_fp, "field 'btnLoginFp'", TextView.class);
    view2131296447 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one double tap
    // does not open the fingerprint screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginFpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onPinBtnClick'");
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to TextView so onPinBtnClick can read the digit from its label.
        // A failed cast throws, naming doClick and onPinBtnClick.
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "method 'onPinBtnClick'");
    view2131296407 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "method 'onPinBtnClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "method 'onPinBtnClick'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "method 'onPinBtnClick'");
    view2131296410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "method 'onPinBtnClick'");
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "method 'onPinBtnClick'");
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "method 'onPinBtnClick'");
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "method 'onPinBtnClick'");
    view2131296414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "method 'onPinBtnClick'");
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPinBtnClick(Utils.castParam(p0, "doClick", 0, "onPinBtnClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onBtnClearClick'");
    view2131296421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The raw view is passed on, and the handler uses it only for haptic feedback.
        target.onBtnClearClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancelClick'");
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    PinLoginFragment target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment holding views after it is unbound.
    target.indicator = null;
    target.textMessage = null;
    target.btnLoginFp = null;

    // Each listener is removed before its reference is dropped, so a detached button can no longer
    // call into the fragment.
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296407.setOnClickListener(null);
    view2131296407 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296410.setOnClickListener(null);
    view2131296410 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296414.setOnClickListener(null);
    view2131296414 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131296421.setOnClickListener(null);
    view2131296421 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
  }
}
