// Stand-in for Flutter's io.flutter.embedding.android.RenderMode (Flutter embedding, not served).
package io.flutter.embedding.android;

/**
 * What a FlutterView paints into: a SurfaceView, a TextureView, or an image reader.
 */
public enum RenderMode {
    surface,
    texture,
    image
}
