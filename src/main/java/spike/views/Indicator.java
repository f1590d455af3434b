/*
 * Keeps a dot count and a filled count, both clamped so that 0 ≤ progress ≤ max, and turns them
 * into a measured size and a drawn row. The constructor converts fixed dp sizes to pixels and sets
 * up two paints in one colour. setMax requests a new layout because the width depends on the
 * count, while setProgress only redraws. onMeasure and onDraw use the same width formula, so the
 * row that is measured is the row that is drawn.
 */
package spike.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of {@code max} dots of which the first {@code progress} are filled: the digits typed of
 * a PIN, or the pages passed of a pager. Dots use the theme's accent colour; empty ones are
 * drawn as rings.
 */
public class Indicator extends View {

    /**
     * One paint fills the dots below progress and the other strokes the rest. Both get their
     * colour once, in the constructor.
     */
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Sizes are in pixels: 6 dp and 12 dp times the display density, so 12 px and 24 px at density
     * 2.
     */
    private final float dotRadius;
    private final float dotSpacing;

    private int max;
    private int progress;

    public Indicator(Context context) {
        this(context, null);
    }

    public Indicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Indicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 6 * density;
        dotSpacing = 12 * density;

        int color = Color.DKGRAY;
        // Reads the accent from the context's theme. If the theme lacks it, getColor returns the
        // dark-grey default, and the finally block recycles the array even if reading throws.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        try {
            color = a.getColor(0, color);
        } finally {
            a.recycle();
        }
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(1.5f * density);
        ringPaint.setColor(color);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // A negative count becomes zero, and progress is lowered to fit, so it never exceeds max.
        this.max = Math.max(0, max);
        if (progress > this.max) progress = this.max;
        requestLayout();
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(int progress) {
        // Clamps against the current max, so calling this before setMax stores at most the old
        // max; with max 0 that is 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 1 and max 4 the width is 4·12 + 3·12 = 84 px; zero dots take no width. The
        // height is a diameter plus one stroke width: 12 + 1.5 rounds up to 14.
        int contentWidth = max == 0 ? 0 : (int) Math.ceil(max * 2 * dotRadius + (max - 1) * dotSpacing);
        int contentHeight = (int) Math.ceil(2 * dotRadius + ringPaint.getStrokeWidth());
        // resolveSize lets an EXACTLY spec override the wanted size and an AT_MOST spec cap it.
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max == 0) return;
        float contentWidth = max * 2 * dotRadius + (max - 1) * dotSpacing;
        // Padding is taken off both sizes. If the inner width is smaller than the row, the
        // centring offset below is negative and the row overflows both edges equally.
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The dots are centred in the view.
        float x = getPaddingLeft() + (innerWidth - contentWidth) / 2f + dotRadius;
        float y = getPaddingTop() + innerHeight / 2f;
        // Shrinking the ring by half its stroke puts the stroke's outer edge at dotRadius, so
        // empty and filled dots look the same size.
        float ringRadius = dotRadius - ringPaint.getStrokeWidth() / 2f;
        for (int i = 0; i < max; i++) {
            if (i < progress) {
                canvas.drawCircle(x, y, dotRadius, fillPaint);
            } else {
                canvas.drawCircle(x, y, ringRadius, ringPaint);
            }
            // Moves one diameter plus one gap to the next centre: 36 px per step at density 2.
            x += 2 * dotRadius + dotSpacing;
        }
    }
}
