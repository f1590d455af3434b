/*
 * A text view that measures normally and then, if the result is not square, measures again with
 * both sides fixed to the measured height. The height, not the width, sets the final square's
 * side.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class SquareTextView extends androidx.appcompat.widget.AppCompatTextView {

    public SquareTextView(Context context) {
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = this.getMeasuredWidth();
        int measuredHeight = this.getMeasuredHeight();

        // With a first pass of 100x60, both dimensions are remeasured as EXACTLY 60, giving a
        // 60x60 view. When the first pass is already square, the second measure is skipped.
        if (measuredWidth != measuredHeight) {
            int size = View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY);
            super.onMeasure(size, size);
        }
    }
}
