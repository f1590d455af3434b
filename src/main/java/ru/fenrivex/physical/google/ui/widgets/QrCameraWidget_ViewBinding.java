/*
 * Wires QrCameraWidget's annotated fields to views found inside a source view, and routes clicks
 * on the flash button to onButtonFlashClick through a debouncing listener. unbind reverses this,
 * clearing the fields and the listener, and may run only once per binding.
 */
package ru.fenrivex.physical.google.ui.widgets;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;
import ru.weldavel.qr.camera.CameraSourcePreview;
import ru.weldavel.qr.camera.GraphicOverlay;

public class QrCameraWidget_ViewBinding implements Unbinder {
  private QrCameraWidget target;

  /**
   * Kept so unbind can detach the click listener from the same button.
   */
  private View view2131296439;

  public QrCameraWidget_ViewBinding(QrCameraWidget target) {
    // Uses the widget itself as the view to search.
    this(target, target);
  }

  public QrCameraWidget_ViewBinding(final QrCameraWidget target, View source) {
    this.target = target;

    View view;
    target.cameraSourcePreview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'cameraSourcePreview'", CameraSourcePreview.class);
    target.cameraOverlay = Utils.findRequiredViewAsType(source, R.id.cameraOverlay, "field 'cameraOverlay'", GraphicOverlay.class);
    view = Utils.findRequiredView(source, R.id.btn_flash, "field 'btnFlash' and method 'onButtonFlashClick'");
    target.btnFlash = view;
    view2131296439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonFlashClick();
      }
    });
  }

  @Override
  public void unbind() {
    QrCameraWidget target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraSourcePreview = null;
    target.cameraOverlay = null;
    target.btnFlash = null;

    view2131296439.setOnClickListener(null);
    view2131296439 = null;
  }
}
