/*
 * Wires MainActivity's layout views into its fields and click handlers, and undoes that on unbind.
 * The constructor looks each view up under the given root and fails when a required view is
 * missing. It attaches debounced listeners to the floating button and the support button, and
 * unbind clears all fields and both listeners in one pass.
 */
package ru.fenrivex.physical.ui.main;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The fab and support views are kept here so that unbind can detach their listeners.
   */
  private View view7f090168;

  private View view7f0900dc;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // Only the drawer is optional: if the layout has no R.id.drawer, target.drawer stays null and
    // MainActivity has to handle that.
    target.drawer = Utils.findOptionalViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
    target.drawerList = Utils.findRequiredViewAsType(source, R.id.drawer_list, "field 'drawerList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f090168 = view;
    // DebouncingOnClickListener drops a second tap that arrives right after the first, so a quick
    // double tap calls onFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_support, "field 'btnSupport' and method 'onButtonContactSupportClick'");
    target.btnSupport = Utils.castView(view, R.id.btn_support, "field 'btnSupport'", Button.class);
    view7f0900dc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonContactSupportClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.pager = null;
    target.drawer = null;
    target.drawerList = null;
    target.fab = null;
    target.btnSupport = null;

    view7f090168.setOnClickListener(null);
    view7f090168 = null;
    view7f0900dc.setOnClickListener(null);
    view7f0900dc = null;
  }
}
