/*
 * Binds HistoryFragment's views and click handlers over a root view after the base binding has
 * run, and undoes all of it in unbind. Three fields are looked up as required views, and three
 * views get debouncing click listeners that forward to onRightImageClick, onSearchClick and
 * onCancelClick. The clicked views are kept so unbind can detach their listeners. unbind works
 * only once: a second call throws IllegalStateException, and the first clears this class's
 * references before calling the base unbind.
 */
package ru.fenrivex.physical.ui.main.history;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollableFragment_ViewBinding;

public class HistoryFragment_ViewBinding extends AbstractFilterScrollableFragment_ViewBinding {
  private HistoryFragment target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view7f0902a4;

  private View view7f0902c5;

  private View view7f0900e3;

  @UiThread
  public HistoryFragment_ViewBinding(final HistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing or of the wrong type makes these lookups throw, and the message names
    // the field.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    target.leftImageView = Utils.findRequiredViewAsType(source, R.id.left_image_view, "field 'leftImageView'", AppCompatImageView.class);
    // right_image_view is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.right_image_view, "field 'rightImageView' and method 'onRightImageClick'");
    target.rightImageView = Utils.castView(view, R.id.right_image_view, "field 'rightImageView'", AppCompatImageView.class);
    view7f0902a4 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one rapid double
    // tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_image_button, "method 'onSearchClick'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClick'");
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.leftImageView = null;
    target.rightImageView = null;

    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;

    super.unbind();
  }
}
