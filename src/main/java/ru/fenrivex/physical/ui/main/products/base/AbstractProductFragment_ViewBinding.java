/*
 * View binding for the product fragment: the constructor looks up each required view, assigns the
 * fragment's fields and wires the button and fab to onButtonClick and onFabClick through
 * debouncing listeners that drop rapid repeat taps. unbind reverses this once, clearing the fields
 * and both click listeners.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import ru.fenrivex.physical.R;

public class AbstractProductFragment_ViewBinding implements Unbinder {
  private AbstractProductFragment target;

  private View view7f0900dd;

  private View view7f090168;

  public AbstractProductFragment_ViewBinding(final AbstractProductFragment target, View source) {
    this.target = target;

    View view;
    // Lookups fail with an exception naming the field when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onButtonClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    // The clickable views are kept so unbind can remove their listeners.
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClick();
      }
    });
    target.buttonConditions = Utils.findRequiredViewAsType(source, R.id.button_conditions, "field 'buttonConditions'", Button.class);
    target.topPanel = Utils.findRequiredView(source, R.id.top_panel, "field 'topPanel'");
    target.tabContainer = Utils.findRequiredViewAsType(source, R.id.tab_container, "field 'tabContainer'", ViewGroup.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view7f090168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractProductFragment target = this.target;
    // A second unbind throws, since the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.button = null;
    target.buttonConditions = null;
    target.topPanel = null;
    target.tabContainer = null;
    target.tabs = null;
    target.fab = null;

    // Removing the listeners drops the views' references to the fragment.
    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
