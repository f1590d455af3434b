/*
 * Scales the drawable to cover the padded area while keeping the image's top edge at the top, so
 * anything that overflows is cropped at the bottom or equally at both sides. The constructor
 * forces the MATRIX scale type so that the matrix built in onMeasure is used for drawing. The
 * matrix is recomputed on each measure pass from the current drawable and size.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopAlignImageView extends AppCompatImageView {

    private Matrix matrix = new Matrix();

    public TopAlignImageView(Context context) {
        this(context, null);
    }

    public TopAlignImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopAlignImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float widthView = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        float heightView = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        Drawable drawable = getDrawable();
        // With no drawable or no room inside the padding, the matrix from the previous pass stays
        // in effect.
        if (widthView > 0 && heightView > 0 && drawable != null) {
            float widthDrawable = drawable.getIntrinsicWidth();
            float heightDrawable = drawable.getIntrinsicHeight();
            matrix.reset();
            // The larger ratio makes the image cover both dimensions. For a 200x100 view and a
            // 100x100 drawable the ratios are 2 and 1, so the scale is 2 and the image becomes
            // 200x200, with its bottom 100 pixels cropped.
            final float scale = Math.max(widthView / widthDrawable, heightView / heightDrawable);
            // The pivot is the drawable's horizontal centre at y 0, so scaling leaves the top edge
            // in place.
            matrix.setScale(scale, scale, widthDrawable / 2f, 0);
            // Moves the drawable's centre to the view's centre. With a view 200 wide and a
            // drawable 100 wide, the shift is 50, so the centre moves from 50 to 100.
            matrix.postTranslate((widthView - widthDrawable) / 2f, 0);
            setImageMatrix(matrix);
        }
    }
}
