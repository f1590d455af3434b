// Stand-in for Flutter's io.flutter.embedding.android.FlutterView (Flutter embedding, not served).
// Flutter's engine paints the Dart UI into the view's surface; the stand-in engine has no Dart UI,
// so the surface stays blank.
package io.flutter.embedding.android;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * The on-screen host of an engine: a frame with the render surface that its RenderMode names.
 */
public class FlutterView extends FrameLayout {

    @Nullable
    private FlutterEngine flutterEngine;

    public FlutterView(@NonNull Context context, @NonNull RenderMode renderMode) {
        super(context);
        View renderSurface = renderMode == RenderMode.surface
                ? new SurfaceView(context)
                : new TextureView(context);
        addView(renderSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    public void attachToFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        // Only records the engine, unlike Flutter, which connects the engine's renderer and input
        // to the view here; nothing is drawn.
        this.flutterEngine = flutterEngine;
    }

    public void detachFromFlutterEngine() {
        this.flutterEngine = null;
    }

    @Nullable
    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }
}
