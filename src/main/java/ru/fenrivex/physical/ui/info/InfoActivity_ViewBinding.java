/*
 * Binds InfoActivity's views. The constructor finds the toolbar, tabs, pager and support button by
 * id under the given root and assigns them to the activity's fields, failing if any is missing or
 * of the wrong type. It also routes clicks on the button to onButtonContactSupportClick. unbind
 * reverses this once, clearing the fields and the listener.
 */
package ru.fenrivex.physical.ui.info;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;

public class InfoActivity_ViewBinding implements Unbinder {
  private InfoActivity target;

  private View view7f0900dc;

  public InfoActivity_ViewBinding(InfoActivity target) {
    // With no root given it searches the window's decor view, so setContentView must run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public InfoActivity_ViewBinding(final InfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'onButtonContactSupportClick'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    // Keeps the button so unbind can remove its click listener.
    view7f0900dc = view;
    // Filters rapid repeat clicks before calling the handler, so a burst of taps does not build
    // several menus.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonContactSupportClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InfoActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.btnSupport = null;

    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
