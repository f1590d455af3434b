/*
 * Draws a progress track as three connected segments: a slanted lead-in rising from the
 * bottom-left, a horizontal bar at a computed height, and a slanted tail climbing to the top-right
 * corner. Attributes read once at construction set colours, offsets, stroke, text size and the
 * min, max and current values with their labels; update() replaces those values later.
 * onSizeChanged turns them into segment endpoints, label positions, the icon position and a
 * gradient shader, and onDraw only paints what those fields hold, so every geometry change must
 * pass through onSizeChanged before the next draw.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import ru.fenrivex.physical.R;

public class BonusAccountBackgroundView extends View {
    private Paint paint;
    private LinearGradient shader;

    private int offsetStart = 0;
    private int offsetEnd = 0;
    private int textColor;
    private int progressTextColor;
    private boolean isProgressTextAbove = true;
    private int progressGradientColor1;
    private int progressGradientColor2;
    private int lineColor;

    private Bitmap icon = null;
    private Point iconPosition = null;

    /**
     * Each array holds one segment as x0, y0, x1, y1, the layout Canvas.drawLines reads for a
     * single line.
     */
    private float[] line1 = null;
    private float[] line2 = null;
    private float[] line3 = null;

    /**
     * Float.MIN_VALUE is the smallest positive float, not the most negative, so the default
     * minimum is just above zero.
     */
    private float minValue = Float.MIN_VALUE;
    private String minValueText = null;
    private Point minValueTextPosition = null;

    private float maxValue = Float.MAX_VALUE;
    private String maxValueText = null;
    private Point maxValueTextPosition = null;

    private float currentValue = 0f;
    private String currentValueText = null;
    private Point currentValueTextPosition = null;

// ---- ctors

    public BonusAccountBackgroundView(Context context) {
        super(context);
        initialize(context, null);
    }

    public BonusAccountBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public BonusAccountBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    @SuppressWarnings("unused")
    public BonusAccountBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
        // Round caps make the segments meet without gaps at their shared end points; 30 is the
        // text size used when no attribute sets one.
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setTextSize(30f);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BonusAccountBackgroundView);
        int iconResourceId = 0;
        try {
            // indices are positions within R.styleable.BonusAccountBackgroundView
            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                if (typedArray.getIndex(i) == 10) {
                    offsetStart = typedArray.getDimensionPixelSize(10, 0);
                } else if (typedArray.getIndex(i) == 9) {
                    offsetEnd = typedArray.getDimensionPixelSize(9, 0);
                } else if (typedArray.getIndex(i) == 3) {
                    lineColor = typedArray.getColor(3, 0);
                } else if (typedArray.getIndex(i) == 4) {
                    int strokeWidth = typedArray.getDimensionPixelSize(4, 4);
                    paint.setStrokeWidth(strokeWidth);
                } else if (typedArray.getIndex(i) == 16) {
                    int textSize = typedArray.getDimensionPixelSize(16, 1);
                    paint.setTextSize(textSize);
                } else if (typedArray.getIndex(i) == 15) {
                    textColor = typedArray.getColor(15, 0);
                } else if (typedArray.getIndex(i) == 13) {
                    progressTextColor = typedArray.getColor(13, 0);
                } else if (typedArray.getIndex(i) == 14) {
                    // A value of 0 puts the progress text above the track; any other value puts it
                    // below.
                    isProgressTextAbove = typedArray.getInt(14, 0) == 0;
                } else if (typedArray.getIndex(i) == 11) {
                    progressGradientColor1 = typedArray.getColor(11, 0);
                } else if (typedArray.getIndex(i) == 12) {
                    progressGradientColor2 = typedArray.getColor(12, 0);
                } else if (typedArray.getIndex(i) == 7) {
                    minValue = typedArray.getFloat(7, Float.MIN_VALUE);
                } else if (typedArray.getIndex(i) == 8) {
                    minValueText = typedArray.getString(8);
                } else if (typedArray.getIndex(i) == 5) {
                    maxValue = typedArray.getFloat(5, Float.MAX_VALUE);
                } else if (typedArray.getIndex(i) == 6) {
                    maxValueText = typedArray.getString(6);
                } else if (typedArray.getIndex(i) == 0) {
                    currentValue = typedArray.getFloat(0, Float.MIN_VALUE);
                } else if (typedArray.getIndex(i) == 1) {
                    currentValueText = typedArray.getString(1);
                } else if (typedArray.getIndex(i) == 2) {
                    iconResourceId = typedArray.getResourceId(2, 0);
                }
            }
        } finally {
            typedArray.recycle();
        }

        // Clamps the current value into the range once; with min 0, max 100 and current 150 it
        // becomes 100.
        if (currentValue < minValue) {
            currentValue = minValue;
        } else if (currentValue > maxValue) {
            currentValue = maxValue;
        }

        if (iconResourceId != 0) {
            icon = BitmapFactory.decodeResource(getResources(), iconResourceId);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size, as when update() runs before layout, leaves the earlier geometry and
        // positions in place.
        if (w == 0 || h == 0) {
            return;
        }

        // halfIconWidth is taken from the icon's height and serves as vertical clearance for the
        // icon around the track.
        int halfIconWidth = icon == null ? 0 : icon.getHeight() / 2;
        float offsetMargin = w * 0.1f;
        float strokeWidth2 = paint.getStrokeWidth() / 2f;

        float minTextWidth = TextUtils.isEmpty(minValueText) ? 0f : paint.measureText(minValueText);
        float maxTextWidth = TextUtils.isEmpty(maxValueText) ? 0f : paint.measureText(maxValueText);
        float curTextWidth = TextUtils.isEmpty(currentValueText) ? 0f : paint.measureText(currentValueText);
        float halfMaxTextWidth = Math.max(icon == null ? 0f : icon.getWidth() / 2, curTextWidth / 2f);
        float halfMaxTextHeight = Math.max(halfIconWidth, paint.getTextSize());
        // Below the track stays at least a quarter of the view, or the larger of text size and
        // half icon height. Example: h 200, text size 30, no icon, stroke 4 gives max(30, 50) =
        // 50, so lineY = 200 - 50 - 2 = 148.
        float lineY = h - Math.max(halfMaxTextHeight, h * 0.25f) - strokeWidth2;

        calculateLine1(h, strokeWidth2, lineY, minTextWidth, halfMaxTextWidth, offsetMargin, halfIconWidth);
        calculateLine3(w, strokeWidth2, lineY, maxTextWidth, halfMaxTextWidth, offsetMargin, halfIconWidth);
        calculateLine2(curTextWidth, halfMaxTextWidth, strokeWidth2, halfIconWidth);
    }

    private void calculateLine1(int h, float strokeWidth2, float lineY, float minTextWidth, float halfMaxTextWidth, float offsetMargin, int halfIconWidth) {
        line1 = new float[4];
        line1[0] = offsetStart + strokeWidth2;
        line1[1] = h;
        line1[3] = lineY;

        // Above mode leaves room left of the joint for the min label plus half the widest of icon
        // and current label. Example: width 1000 (margin 100), offsetStart 0, half stroke 2, min
        // label 40, half label 30: max(70, 100) + 2 = 102. Below mode uses only max(half label,
        // margin), without offsetStart.
        if (isProgressTextAbove) {
            line1[2] = offsetStart + Math.max(minTextWidth + halfMaxTextWidth, offsetMargin) + strokeWidth2;
        } else {
            line1[2] = Math.max(halfMaxTextWidth, offsetMargin);
        }
        if (minTextWidth != 0) {
            if (isProgressTextAbove) {
                // With the example the min label starts at 102 - 40 - 30 = 32 with its baseline at
                // 148 - 30 = 118.
                minValueTextPosition = new Point((int) (line1[2] - minTextWidth - halfMaxTextWidth), (int) (line1[3] - Math.max(halfIconWidth, paint.getTextSize())));
            } else {
                minValueTextPosition = new Point((int) line1[2], (int) (line1[3] - Math.max(halfIconWidth, paint.getTextSize()) - 10));
            }
        }
    }

    private void calculateLine3(int w, float strokeWidth2, float lineY, float maxTextWidth, float halfMaxTextWidth, float offsetMargin, int halfIconWidth) {
        line3 = new float[4];
        line3[2] = w - offsetEnd - strokeWidth2;
        line3[3] = 0f;
        line3[1] = lineY;

        // topPlaceStart is one more text size above the label row; in the example 148 - 30 - 30 =
        // 88.
        float topPlaceStart = lineY - Math.max(halfIconWidth, paint.getTextSize()) - paint.getTextSize();

        if (isProgressTextAbove) {
            // This first x is where the tail should pass at height topPlaceStart, not where it
            // meets the track. Example, max label 50, half label 30: 998 - max(15 + 50, 100) - 10
            // = 888.
            line3[0] = line3[2] - Math.max(halfMaxTextWidth / 2 + maxTextWidth, offsetMargin) - halfMaxTextWidth / 3f;
        } else {
            line3[0] = w - strokeWidth2 - Math.max(halfMaxTextWidth, offsetMargin);
        }
        // Extends the straight line through (x, topPlaceStart) and (line3[2], 0) down to lineY. In
        // the example 888 + 110 * (148 - 88) / (0 - 88) = 888 - 75 = 813, so the tail starts at
        // 813.
        line3[0] = (line3[2] - line3[0]) * (line3[1] - topPlaceStart) / (line3[3] - topPlaceStart) + line3[0];

        if (maxTextWidth != 0) {
            if (isProgressTextAbove) {
                // Above mode right-aligns the max label to the tail's top end on the label row; in
                // the example x = 998 - 50 = 948, y = 118.
                maxValueTextPosition = new Point((int) (line3[2] - maxTextWidth), (int) (line3[1] - Math.max(halfIconWidth, paint.getTextSize())));
            } else {
                maxValueTextPosition = new Point((int) (line3[0] - maxTextWidth), (int) (line3[1] - Math.max(halfIconWidth, paint.getTextSize()) - 10));
            }
        }
    }

    private void calculateLine2(float curTextWidth, float halfMaxTextWidth, float strokeWidth2, int halfIconWidth) {
        line2 = new float[4];

        line2[0] = line1[2];
        line2[1] = line1[3];
        line2[2] = line3[0];
        line2[3] = line3[1];

        // The progress point, shader and current label are computed only when there is a current
        // label or an icon; otherwise shader keeps its earlier value, null at first.
        if (curTextWidth != 0 || icon != null) {
            float delta = maxValue - minValue;
            // A zero or negative range puts progress at the start. Example: min 0, max 100,
            // current 25 on a track from 102 to 813 gives 102 + 0.25 * 711, about 280.
            float currentProportion = !(delta <= 0) ? ((currentValue - minValue) / delta) : 0f;
            float currentX = line2[0] + currentProportion * (line2[2] - line2[0]);
            // The gradient runs from the lead-in's start to the progress point: colour 1 up to 65%
            // of that span, shading to colour 2 by 95%, then lineColor; CLAMP keeps lineColor
            // beyond the progress point.
            shader = new LinearGradient(line1[0], 0, currentX, 0,
                    new int[]{progressGradientColor1, progressGradientColor2, lineColor},
                    new float[]{0.65f, 0.95f, 1.0f}, Shader.TileMode.CLAMP);
            if (icon != null) {
                // Centres the icon on the progress point horizontally and on the track vertically.
                iconPosition = new Point((int) (currentX - icon.getWidth() / 2), (int) (line2[1] - halfIconWidth));
            }

            // Shifting by half the widest of icon and label centres the label on the progress
            // point.
            currentX = currentX - halfMaxTextWidth;
            if (curTextWidth != 0) {
                if (isProgressTextAbove) {
                    // In above mode no current label is drawn at either end; onDraw then colours
                    // the min or max label with progressTextColor instead.
                    if (currentValue != minValue && currentValue != maxValue) {
                        currentValueTextPosition = new Point((int) currentX, (int) (line2[1] - Math.max(halfIconWidth, paint.getTextSize())));
                    }
                } else {
                    currentValueTextPosition = new Point((int) currentX, (int) (line2[1] + paint.getTextSize() + strokeWidth2 + halfIconWidth));
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (line2 != null) {
            if (currentValue == maxValue) {
                paint.setColor(progressGradientColor1);
                canvas.drawLines(line2, paint);
            } else {
                paint.setColor(lineColor);
                // The shader replaces the paint colour for this segment and is cleared afterwards
                // so later lines and text draw in plain colours.
                paint.setShader(shader);
                canvas.drawLines(line2, paint);
                paint.setShader(null);
            }
        }
        if (line1 != null) {
            paint.setColor(progressGradientColor1);
            canvas.drawLines(line1, paint);
        }
        if (line3 != null) {
            if (currentValue == maxValue) {
                paint.setColor(progressGradientColor1);
            } else {
                paint.setColor(lineColor);
            }
            canvas.drawLines(line3, paint);
        }

        if (minValueTextPosition != null) {
            // An end label takes the progress colour only in above mode with the value at that
            // end, matching the current label left out in calculateLine2.
            if (!isProgressTextAbove || currentValue != minValue) {
                paint.setColor(textColor);
            } else {
                paint.setColor(progressTextColor);
            }
            canvas.drawText(minValueText, minValueTextPosition.x, minValueTextPosition.y, paint);
        }
        if (maxValueTextPosition != null) {
            if (!isProgressTextAbove || currentValue != maxValue) {
                paint.setColor(textColor);
            } else {
                paint.setColor(progressTextColor);
            }
            canvas.drawText(maxValueText, maxValueTextPosition.x, maxValueTextPosition.y, paint);
        }
        if (currentValueTextPosition != null) {
            paint.setColor(progressTextColor);
            canvas.drawText(currentValueText, currentValueTextPosition.x, currentValueTextPosition.y, paint);
        }
        if (icon != null && iconPosition != null) {
            canvas.drawBitmap(icon, iconPosition.x, iconPosition.y, paint);
        }
    }

    @SuppressWarnings("unused")
    public void update(float start, String startText, float end, String endText, float current, String currentText) {
        boolean isNeedUpdate = false;
        // A label is taken only together with a changed value; calling with the same value and a
        // new text keeps the old text.
        if (minValue != start) {
            minValue = start;
            minValueText = startText;
            minValueTextPosition = null;
            isNeedUpdate = true;
        }
        // The max is raised to at least the min and the current value clamped into that range;
        // start 0, end -5, current 10 gives max 0 and current 0.
        end = Math.max(start, end);
        if (maxValue != end) {
            maxValue = end;
            maxValueText = endText;
            maxValueTextPosition = null;
            isNeedUpdate = true;
        }
        current = Math.min(Math.max(minValue, current), maxValue);
        if (currentValue != current) {
            currentValue = current;
            currentValueText = currentText;
            currentValueTextPosition = null;
            isNeedUpdate = true;
        }

        // Clearing the positions alone does not rebuild the layout, so the geometry is recomputed
        // here for the current size; requestLayout triggers onSizeChanged only if the size changes.
        if (isNeedUpdate) {
            onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            invalidate();
            requestLayout();
        }
    }
}
