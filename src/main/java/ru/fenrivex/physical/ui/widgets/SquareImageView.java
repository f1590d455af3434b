/*
 * An image view that measures as a square whose side follows the width constraint: the width
 * measure spec is passed for both dimensions, so the height is held to the same limit as the
 * width.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends androidx.appcompat.widget.AppCompatImageView {

    public SquareImageView(Context context) {
        this(context, null);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing widthMeasureSpec for height means a width of exactly 120px also forces the
        // height to exactly 120px.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
