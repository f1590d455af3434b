/*
 * Base FrameLayout for camera barcode scanners: each constructor chains to the four-argument one,
 * which inflates the subclass's getLayout() into this view and binds its ButterKnife fields.
 * Subclasses supply setup, starting and stopping the scan and the flashlight toggle, while the
 * lifecycle hooks do nothing unless overridden.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import java.io.IOException;
import java.lang.ref.WeakReference;

public abstract class AbstractQrCameraWidget extends FrameLayout {
    public AbstractQrCameraWidget(Context context) {
        this(context, null);
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public AbstractQrCameraWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // getLayout() runs here, inside the superclass constructor, before subclass field
        // initializers have run, so it must return a value that needs no subclass state.
        LayoutInflater.from(context).inflate(getLayout(), this, true);
        ButterKnife.bind(this);
    }

    protected boolean withSimpleCodes;
    protected WeakReference<Callback> callback;

    protected abstract int getLayout();

    protected abstract int getDesiredBarcodeFormats();

    public abstract void initialize();

    public void onStart() {}

    public void onStop() {}

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {}

    public abstract void startScan(Point point, Bundle savedInstanceState) throws IOException;

    public abstract void stopScan();

    public abstract boolean switchFlashlight();

    public void setWithSimpleCodes(boolean withSimpleCodes) {
        this.withSimpleCodes = withSimpleCodes;
    }

    public void setCallback(Callback callback) {
        // Held weakly, so the caller must keep its own reference to the callback; the field is
        // null until this is called, and its get() may return null later.
        this.callback = new WeakReference<>(callback);
    }

// -- callback

    public interface Callback {
        void onResult(String result);
    }
}
