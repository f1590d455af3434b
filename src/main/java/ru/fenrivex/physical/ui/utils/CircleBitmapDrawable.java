/*
 * A BitmapShader on the paint fills a circle with the bitmap. onBoundsChange recomputes the shader
 * matrix that scales and centres the bitmap each time the bounds change, and draw paints the
 * circle inscribed in those bounds. Alpha and colour filter are applied to the same paint, and
 * each change triggers a redraw.
 */
package ru.fenrivex.physical.ui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cropped to the largest circle that fits the bounds, scaled to cover them (icons of
 * payees and payment types are round).
 */
public class CircleBitmapDrawable extends Drawable {

    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final BitmapShader shader;
    private final Matrix matrix = new Matrix();

    public CircleBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        // CLAMP repeats the edge pixels. This only matters where the scaled bitmap fails to cover
        // the circle.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Centre-crop: the bitmap is scaled so its shorter side covers the bounds.
        final float scale = Math.max(
                bounds.width() / (float) bitmap.getWidth(),
                bounds.height() / (float) bitmap.getHeight());
        matrix.setScale(scale, scale);
        // The offset adds bounds.left and bounds.top because draw uses canvas coordinates. In the
        // example above, x shifts by (40 - 80) / 2 = -20, so the overflow is split evenly on both
        // sides.
        matrix.postTranslate(
                bounds.left + (bounds.width() - bitmap.getWidth() * scale) / 2f,
                bounds.top + (bounds.height() - bitmap.getHeight() * scale) / 2f);
        shader.setLocalMatrix(matrix);
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // The radius uses the shorter side, so in non-square bounds the circle touches only the
        // shorter edges.
        final float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the corners outside the circle are left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // The intrinsic size is the raw bitmap size, before any scaling to the bounds.
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
}
