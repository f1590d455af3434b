/*
 * A horizontal row of numbered step circles joined by line views, with steps up to the current one
 * drawn as selected. Changing the count rebuilds the children; changing the current step only
 * updates selected states. Every child carries its step index as a tag, which the state pass
 * reads. A single listener hears each change to the current step.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;

import spike.utils.ResUtils;

public class PmStepperView extends LinearLayout {

    public interface OnStepChangedListener {
        void onStepChanged(int stepIndex);
    }

    public static final int NO_STEP = -1;

    private static final int TEXT_SIZE_SP = 14;
    private static final int TEXT_PADDING_DIP = 4;
    private static final int DECOR_HEIGHT_DIP = 1;

    private int stepCount = 0;
    /**
     * NO_STEP means no step is reached, so no child is selected.
     */
    private int currentStep = NO_STEP;
    private int dividerWidth = 0;

    private OnStepChangedListener listener;

    private final ColorStateList textColor;

    public PmStepperView(Context context) {
        this(context, null, 0);
    }

    public PmStepperView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PmStepperView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_8dp_h));
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        textColor = ContextCompat.getColorStateList(context, R.color.text_stepper_indicator);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PmStepperView);
        try {
            // The count is set before the current step, so the step is clamped against the real
            // count.
            setStepCount(a.getInteger(2, stepCount));
            setCurrentStep(a.getInteger(0, currentStep));
            setDividerWidth(a.getDimensionPixelSize(1, dividerWidth));
        } finally {
            a.recycle();
        }
    }

    public void setStepCount(int stepCount) {
        if (stepCount < 0) {
            throw new IllegalArgumentException("Step count must be >= 0, found: " + stepCount);
        }
        if (this.stepCount != stepCount) {
            this.stepCount = stepCount;
            // Shrinking the count pulls the current step back to the last step; a count of 0 gives
            // -1, which is NO_STEP.
            if (this.currentStep >= this.stepCount) {
                this.currentStep = this.stepCount - 1;
            }
            invalidateStepper();
            // The listener is called even when the current step itself did not change.
            notifyListener();
        }
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setCurrentStep(int currentStep) {
        // Negative values become NO_STEP, and values past the end become the last step; with 0
        // steps any value ends as NO_STEP.
        if (currentStep < 0) {
            currentStep = NO_STEP;
        } else if (currentStep >= stepCount) {
            currentStep = stepCount - 1;
        }
        if (currentStep != this.currentStep) {
            this.currentStep = currentStep;
            invalidateStepperState();
            notifyListener();
        }
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public boolean nextStep() {
        // From NO_STEP this moves to step 0 when at least one step exists.
        if (currentStep < stepCount - 1) {
            ++currentStep;
            invalidateStepperState();
            notifyListener();
            return true;
        } else {
            return false;
        }
    }

    public boolean previousStep() {
        // Stops at step 0; it never goes back to NO_STEP.
        if (currentStep > 0) {
            --currentStep;
            invalidateStepperState();
            notifyListener();
            return true;
        } else {
            return false;
        }
    }

    public void invalidateStepper() {
        invalidateStepperContent();
        invalidateStepperState();
    }

    public void setDividerWidth(int dividerWidth) {
        if (dividerWidth < 0) {
            dividerWidth = 0;
        }
        if (this.dividerWidth != dividerWidth) {
            this.dividerWidth = dividerWidth;
            // Width 0 lets the line views share the free space by weight; a fixed width instead
            // keeps the row at its natural size, centered.
            if (dividerWidth == 0) {
                setGravity(Gravity.CENTER_VERTICAL);
            } else {
                setGravity(Gravity.CENTER);
            }
            invalidateStepper();
        }
    }

    public void setOnStepChangedListener(OnStepChangedListener listener) {
        this.listener = listener;
    }

    private void invalidateStepperContent() {
        removeAllViews();
        if (stepCount <= 0) {
            return;
        }
        final Context context = getContext();

        // первый пункт - только цифра
        addView(createItem(context, 0));

        // остальные - декор и цифра
        for (int i = 1; i < stepCount; i++) {
            addView(createDecor(context, i));
            addView(createItem(context, i));
        }
    }

    private void invalidateStepperState() {
        final int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            final int stepIndex = (Integer) child.getTag();
            child.setSelected(stepIndex <= currentStep);
        }
    }

    private View createItem(Context context, int index) {
        final String label = String.valueOf(index + 1);

        SquareTextView result = new SquareTextView(context);

        result.setBackgroundResource(R.drawable.bg_stepper_item);
        result.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        result.setIncludeFontPadding(false);
        result.setText(label);
        result.setGravity(Gravity.CENTER);

        final int padding = ResUtils.dp2px(context, TEXT_PADDING_DIP);

        result.setPadding(padding, padding, padding, padding);
        result.setTextColor(textColor);

        // The tag is the step index that invalidateStepperState reads back.
        result.setTag(index);

        return result;
    }

    private View createDecor(Context context, int index) {
        View result = new View(context);

        // Lines are 1 dp tall, either weighted with width 0 or of the fixed divider width.
        LayoutParams layoutParams = dividerWidth == 0 ?
                new LayoutParams(0, ResUtils.dp2px(context, 1), 1f) :
                new LayoutParams(dividerWidth, ResUtils.dp2px(context, 1));

        result.setLayoutParams(layoutParams);
        result.setTag(index);

        result.setBackgroundResource(R.drawable.bg_stepper_decor);

        return result;
    }

    private void notifyListener() {
        OnStepChangedListener listener = this.listener;
        if (listener != null) {
            listener.onStepChanged(currentStep);
        }
    }
}
