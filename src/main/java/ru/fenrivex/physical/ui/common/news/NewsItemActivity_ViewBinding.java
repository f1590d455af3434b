/*
 * Binds NewsItemActivity's fields to views found by id under a root view, the window's decor view
 * by default, and wires three click listeners to the activity's handler methods. Each required
 * lookup throws if the id is absent or the view has the wrong type, and the quoted field or method
 * name goes into the message. unbind reverses all of it: it nulls the fields and removes the
 * listeners, and it may run only once.
 */
package ru.fenrivex.physical.ui.common.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class NewsItemActivity_ViewBinding implements Unbinder {
  private NewsItemActivity target;

  /**
   * These three fields keep the clicked views so unbind can remove their listeners later.
   */
  private View view2131296451;

  private View view2131296845;

  private View view2131296843;

  public NewsItemActivity_ViewBinding(NewsItemActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsItemActivity_ViewBinding(final NewsItemActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lce = Utils.findRequiredViewAsType(source, R.id.lce, "field 'lce'", PmLceLayout.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'webContent'", WebView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.btn_open_url, "field 'btnOpenUrl' and method 'onButtonOpenUrlClick'");
    target.btnOpenUrl = Utils.castView(view, R.id.btn_open_url, "field 'btnOpenUrl'", Button.class);
    view2131296451 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonOpenUrlClick();
      }
    });
    target.nagView = Utils.findRequiredView(source, R.id.nagView, "field 'nagView'");
    // nagViewed and nagLater get click handlers but no fields on the activity.
    view = Utils.findRequiredView(source, R.id.nagViewed, "method 'onButtonNagViewedClick'");
    view2131296845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNagViewedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.nagLater, "method 'onButtonNagLaterClick'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonNagLaterClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewsItemActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.lce = null;
    target.textDate = null;
    target.textTitle = null;
    target.webContent = null;
    target.btnOpenUrl = null;
    target.nagView = null;

    // Clearing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296845.setOnClickListener(null);
    view2131296845 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}
