/*
 * Binds BannersActivity's pager and indicator by id and attaches a debouncing click listener on
 * the close button that calls onButtonCloseClick. Each lookup checks that the view is present and
 * of the right type. unbind may run once; it nulls the bound fields and removes the listener.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

import spike.views.Indicator;

public class BannersActivity_ViewBinding implements Unbinder {
  private BannersActivity target;

  private View view7f0900a6;

  public BannersActivity_ViewBinding(BannersActivity target) {
    // The window's decor view is the search root, so the content view must be set before binding,
    // as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public BannersActivity_ViewBinding(final BannersActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", Indicator.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onButtonCloseClick'");
    view7f0900a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.indicator = null;

    view7f0900a6.setOnClickListener(null);
    view7f0900a6 = null;
  }
}
