/*
 * Draws its image scaled to the width of the content area and pinned to its bottom edge, cropping
 * whatever rises past the top. The constructors force the MATRIX scale type, and onMeasure
 * rebuilds the image matrix from the padded size and the drawable's intrinsic size after each
 * measure pass.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class OfferDecorImageView extends AppCompatImageView {
    /**
     * Reused on every measure pass and reset first, so transforms from earlier passes never pile
     * up.
     */
    private Matrix matrix = new Matrix();

    public OfferDecorImageView(Context context) {
        this(context, null);
    }

    public OfferDecorImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OfferDecorImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without MATRIX the matrix built in onMeasure would be ignored.
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        Drawable d = getDrawable();
        // With no room inside the padding or no drawable, the previous matrix stays in place.
        if (viewWidth > 0 && viewHeight > 0 && d != null) {
            final float drawableWidth = d.getIntrinsicWidth();
            final float drawableHeight = d.getIntrinsicHeight();
            matrix.reset();

            // Scale to the view width and keep the drawable's bottom edge at the bottom of the view
            final float s = viewWidth / drawableWidth;
            // Scaling about (0, drawableHeight) keeps the bottom-left corner fixed. Example: a
            // 300x100 content area and a 150x60 drawable give s = 2, so the image spans y -60..60.
            // The translate of 40 then moves it to -20..100, leaving 20 px cut off at the top.
            matrix.setScale(s, s, 0, drawableHeight);
            matrix.postTranslate(0, viewHeight - drawableHeight);
            setImageMatrix(matrix);
        }
    }
}
