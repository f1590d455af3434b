/*
 * Wires an AbstractSigningDialog to its layout. The constructor finds each required view by id,
 * casts it and stores it in the dialog's fields. It also attaches debounced click handlers that
 * call onButtonProceedClick and onButtonRetryClick. unbind reverses all of this, nulling the
 * fields and detaching both click listeners, and it works only once.
 */
package ru.fenrivex.physical.ui.common.signing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class AbstractSigningDialog_ViewBinding implements Unbinder {
  private AbstractSigningDialog target;

  private View proceedView;
  private View retryView;

  public AbstractSigningDialog_ViewBinding(AbstractSigningDialog target) {
    // The decor view is the root of the content set in the dialog's constructor, so this must run
    // after setContentView or no views are found.
    this(target, target.getWindow().getDecorView());
  }

  public AbstractSigningDialog_ViewBinding(final AbstractSigningDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_proceed, "field 'btnProceed' and method 'onButtonProceedClick'");
    target.btnProceed = Utils.castView(view, R.id.btn_proceed, "field 'btnProceed'", Button.class);
    // The clickable views are kept so that unbind can remove their listeners.
    this.proceedView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap does not call proceed twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonProceedClick();
      }
    });

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    View view1 = Utils.findRequiredView(source, R.id.text_retry, "field 'textRetry' and method 'onButtonRetryClick'");
    target.textRetry = Utils.castView(view1, R.id.text_retry, "field 'textRetry'", TextView.class);
    this.retryView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonRetryClick();
      }
    });

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.fieldCode = Utils.findRequiredViewAsType(source, R.id.field_code, "field 'fieldCode'", PmEditField.class);
  }

  @Override
  public void unbind() {
    AbstractSigningDialog target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.btnProceed = null;

    target.toolbarTitle = null;
    target.lce = null;
    target.textMessage = null;
    target.textRetry = null;
    target.toolbar = null;
    target.fieldCode = null;

    // Removing the listeners releases the anonymous handlers, which hold the dialog.
    proceedView.setOnClickListener(null);
    proceedView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
