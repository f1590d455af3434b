/*
 * Holds a set of graphics under one lock and draws them in onDraw, after recomputing the scale
 * factors from the view size and the preview size given by setCameraInfo. Graphics convert frame
 * coordinates through their overlay's factors and facing, so the factors in use are those of the
 * latest draw. Every change posts an invalidate, so add, remove, clear and setCameraInfo may be
 * called from a background thread.
 */
package ru.weldavel.qr.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Transparent view over the camera preview that draws graphics placed in preview-frame
 * coordinates; setCameraInfo gives the frame size and facing, from which each graphic scales
 * (and, for the front camera, mirrors) its coordinates to the view.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Guards the graphics and preview info; onDraw holds it while drawing, so add, remove and
     * clear wait for a draw in progress.
     */
    private final Object lock = new Object();
    /**
     * A set, so adding the same graphic twice draws it once; the draw order is not defined.
     */
    private final Set<T> graphics = new HashSet<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * Recomputed on every draw; they stay 1.0 until a draw happens with a nonzero preview size.
     */
    private float widthScaleFactor = 1.0f;
    private float heightScaleFactor = 1.0f;
    private int facing = CameraSource.CAMERA_FACING_BACK;

    /**
     * Something drawn on the overlay, in preview-frame coordinates.
     */
    public abstract static class Graphic {
        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay<?> overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scaleX(float horizontal) {
            return horizontal * overlay.widthScaleFactor;
        }

        public float scaleY(float vertical) {
            return vertical * overlay.heightScaleFactor;
        }

        public float translateX(float x) {
            if (overlay.facing == CameraSource.CAMERA_FACING_FRONT) {
                // The front camera mirrors the x axis. Example: with a view 1125 wide and a frame
                // 720 wide, x = 100 scales to 156.25 and lands at 968.75.
                return overlay.getWidth() - scaleX(x);
            } else {
                return scaleX(x);
            }
        }

        public float translateY(float y) {
            return scaleY(y);
        }

        /**
         * Redraws the overlay; may be called from any thread.
         */
        public void postInvalidate() {
            if (overlay != null) overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public void remove(T graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            // A zero size means setCameraInfo has not been called yet; the previous factors are
            // kept, which also avoids dividing by zero.
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = (float) getWidth() / (float) previewWidth;
                heightScaleFactor = (float) getHeight() / (float) previewHeight;
            }
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
