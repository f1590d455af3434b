/*
 * Starts a CameraSource on this view's surface once start() has been called and the surface
 * exists, in either order. startIfReady is the one place both conditions meet, and it is called
 * from start, the surface callback and layout. After a start it gives the overlay the preview size
 * in display orientation and asks for layout. onLayout then scales and centres all children alike
 * to cover the view.
 */
package ru.weldavel.qr.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Shows a CameraSource's preview: the camera starts once both start() was called and the surface
 * exists. The preview fills the view keeping the frame's aspect (cropped at the edges); other
 * children, such as the GraphicOverlay, are laid over it at the same bounds.
 */
public class CameraSourcePreview extends ViewGroup {
    private static final String TAG = "CameraSourcePreview";

    private final SurfaceView surfaceView;
    /**
     * Cleared only after a successful start, so a failed start is tried again on the next surface
     * creation or layout, and a started camera is not started twice.
     */
    private boolean startRequested;
    private boolean surfaceAvailable;
    private CameraSource cameraSource;
    private GraphicOverlay<?> overlay;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new SurfaceCallback());
        addView(surfaceView);
    }

    /**
     * A null source stops the current one and drops it; the overlay is stored either way.
     */
    public void start(CameraSource cameraSource, GraphicOverlay<?> overlay) throws IOException {
        this.overlay = overlay;
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (this.cameraSource != null) {
            startRequested = true;
            startIfReady();
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void release() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
    }

    private void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null) {
                // Example: a 1280x720 preview gives the overlay 720x1280 in portrait and 1280x720
                // in landscape.
                Size size = cameraSource.getPreviewSize();
                int min = Math.min(size.getWidth(), size.getHeight());
                int max = Math.max(size.getWidth(), size.getHeight());
                // Frames are turned like the display, so in portrait the short side is the width.
                if (isPortraitMode()) {
                    overlay.setCameraInfo(min, max, cameraSource.getCameraFacing());
                } else {
                    overlay.setCameraInfo(max, min, cameraSource.getCameraFacing());
                }
                overlay.clear();
            }
            startRequested = false;
            // The preview size is known only now, so children are laid out again to match its
            // aspect.
            requestLayout();
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surface) {
            surfaceAvailable = true;
            try {
                startIfReady();
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "Could not start camera source.", e);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surface) {
            // Only the flag is cleared; stopping the camera is left to stop().
            surfaceAvailable = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int viewWidth = right - left;
        int viewHeight = bottom - top;
        int childWidth = viewWidth;
        int childHeight = viewHeight;

        // Without a source, or with an empty view, the children just fill the view.
        Size size = cameraSource != null ? cameraSource.getPreviewSize() : null;
        if (size != null && viewWidth > 0 && viewHeight > 0) {
            int previewWidth = size.getWidth();
            int previewHeight = size.getHeight();
            if (isPortraitMode()) {
                int tmp = previewWidth;
                previewWidth = previewHeight;
                previewHeight = tmp;
            }
            // Scale so the preview covers the whole view; the overflow is cut off by the parent.
            float scale = Math.max((float) viewWidth / previewWidth, (float) viewHeight / previewHeight);
            // Example: a 1280x720 preview in a 1080x2000 portrait view is taken as 720x1280, so
            // scale is max(1.5, 1.5625) = 1.5625 and the child is 1125x2000.
            childWidth = Math.round(previewWidth * scale);
            childHeight = Math.round(previewHeight * scale);
        }
        // Offsets are zero or negative so the overflow is centred: a child 1125 wide in a 1080
        // view gives (1080 - 1125) / 2 = -22 with integer division.
        int offsetX = (viewWidth - childWidth) / 2;
        int offsetY = (viewHeight - childHeight) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            child.layout(offsetX, offsetY, offsetX + childWidth, offsetY + childHeight);
        }

        // Layout cannot throw a checked exception, so a failed start is only logged, as in
        // surfaceCreated.
        try {
            startIfReady();
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "Could not start camera source.", e);
        }
    }

    /**
     * Anything but landscape, even an undefined orientation, counts as portrait.
     */
    private boolean isPortraitMode() {
        return getContext().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
