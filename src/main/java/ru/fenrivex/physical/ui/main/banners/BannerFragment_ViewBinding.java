/*
 * Binds BannerFragment's views and click handler. The constructor finds the progress, image and
 * text views by id in the inflated source, each lookup checking the view is present and of the
 * right type. It also attaches a debouncing click listener on the root view that calls
 * onImageBannerClick. unbind reverses this, nulling the fields and removing the listener.
 */
package ru.fenrivex.physical.ui.main.banners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class BannerFragment_ViewBinding implements Unbinder {
  private BannerFragment target;

  private View view7f0902a6;

  public BannerFragment_ViewBinding(final BannerFragment target, View source) {
    this.target = target;

    View view;
    target.progress = Utils.findRequiredView(source, R.id.progress, "field 'progress'");
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", ImageView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.root, "method 'onImageBannerClick'");
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageBannerClick();
      }
    });
  }

  @Override
  public void unbind() {
    BannerFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress = null;
    target.imageBanner = null;
    target.textInfo = null;

    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
