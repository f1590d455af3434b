/*
 * Presents a numeric amount as a seek bar whose positions map linearly onto a whole-number range
 * from lowerBound to upperBound, while the exact amount is held as a BigDecimal. Dragging converts
 * progress to lowerBound + progress × step and stores it through setValue. setValue converts the
 * other way, muting the updater so the two paths don't feed each other. Both bounds must be set
 * before updateStep picks the step and the bar's maximum. When a linked field name is set, each
 * enabled value change is copied into that field's view as a plain string.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.SeekBar;

import java.math.BigDecimal;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.SeekView;
import ru.cytanex.api.model.TemplateField;

public class TSeekAmount extends SeekView implements TemplateView, IBounds {

    public static final String TYPE = "amount_seek";
    /**
     * Largest number of positions the bar gets. Ranges of this size or more use a step above one.
     */
    public final static int MAX = 3000;

    /**
     * Fallback used by makePrettyValue when no formatter is set; it prints an amount such as 1E+3
     * as 1000.
     */
    private final static IPrettyFormatter AS_IS_FORMATTER = BigDecimal::toPlainString;

    /**
     * The exact amount as last set, kept apart from the formatted text the widget shows.
     */
    private BigDecimal value = BigDecimal.ZERO;
    private String linkedField;

    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateField field;

    private IPrettyFormatter prettyFormatter;

    private final TemplateModel.ValueUpdater updater;


    public TSeekAmount(Context context, TemplateModel model, TemplateViewBlock vb, TemplateField field) {
        super(context);

        this.model = model;
        this.block = vb;
        this.field = field;

        updater = new TemplateModel.ValueUpdater(this, 0);
        addValueChangedListener(v -> updater.update());

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setValue mutes the updater while it moves the bar, so this check skips the
                // progress change that call causes.
                if (updater.isEnabled()) {
                    // For example, lowerBound 1000, step 4 and progress 250 give 2000.
                    setValue(step.multiply(new BigDecimal(progress)).add(lowerBound));
                    notifyValueChanged(getValue());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @Override
    public void setupInitialValues() {
        setHint(field.hint);
        setValue(model.getFieldDefaultValue(field));
        setTitle(field.label);
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        // ничего не происходит на изменении значения
    }

    @Override
    public TemplateModel getModel() {
        return model;
    }

    @Override
    public TemplateField getField() {
        return field;
    }

    @Override
    public TemplateViewBlock getParentViewBlock() {
        return block;
    }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public boolean validate() {
        return model.validateField(this);
    }

    @Override
    public String getValue() {
        return value.toString();
    }

    @Override
    public void setValue(String value) {
        // Text that fails to parse, null included, is stored as zero.
        try {
            setValue(new BigDecimal(value));
        } catch (Exception e) {
            setValue(BigDecimal.ZERO);
        }
    }

    public void setValue(BigDecimal newValue) {
        // A null amount is stored as zero.
        if (newValue == null) newValue = BigDecimal.ZERO;
        this.value = newValue;

        // The shown text goes through correctToBounds, while the stored value keeps the amount
        // exactly as given.
        setCurrentValue(makePrettyValue(correctToBounds(newValue)));
        // The updater is muted around setProgress so the listener doesn't turn this programmatic
        // move back into setValue and notifyValueChanged. Its earlier state is restored
        // afterwards.
        boolean enabled = updater.isEnabled();
        updater.setEnabled(false);
        // Floors to a whole position: with lowerBound 1000 and step 4, an amount of 1010 gives 10
        // / 4 floored to 2.
        seekBar.setProgress(value.subtract(lowerBound).divide(step, BigDecimal.ROUND_FLOOR).intValue());
        updater.setEnabled(enabled);

        // The copy is skipped when no linked field is set, no view is found for it, or the updater
        // is disabled.
        TemplateView view = model.getViewByFieldName(linkedField);
        if (!TextUtils.isEmpty(linkedField) && view != null && updater.isEnabled()) {
            view.setValue(value.toPlainString());
        }
    }

    @Override
    public String getPrettyValue() {
        return makePrettyValue(value);
    }

    private String makePrettyValue(BigDecimal value) {
        return prettyFormatter != null ? prettyFormatter.format(value) : AS_IS_FORMATTER.format(value);
    }


    @Override
    public void clearError() {
        // ничего не происходит
    }

    @Override
    public void showError(String message) {
        // ничего не происходит
    }

    @Override
    public void requestUserFocus() {
        // ничего не происходит
    }


    @Override
    public void setViewVisible(boolean visible) {
        // ничего не происходит
    }

    @Override
    public boolean isViewVisible() {
        return false;
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setLinkedField(String fieldName) {
        this.linkedField = fieldName;
    }

    @Override
    public BigDecimal getLowerBound() {
        return lowerBound;
    }

    @Override
    public void setLowerBound(Double lowerBound) {
        // Bounds are floored to whole numbers, so 99.9 becomes 99 and -0.5 becomes -1. This keeps
        // step and position arithmetic in whole units.
        this.lowerBound = BigDecimal.valueOf(lowerBound).setScale(0, BigDecimal.ROUND_FLOOR);
        setLowerBoundText(makePrettyValue(this.lowerBound));
        updateStep();
    }

    @Override
    public BigDecimal getUpperBound() {
        return upperBound;
    }

    @Override
    public void setUpperBound(Double upperBound) {
        this.upperBound = BigDecimal.valueOf(upperBound).setScale(0, BigDecimal.ROUND_FLOOR);
        setUpperBoundText(makePrettyValue(this.upperBound));
        updateStep();
    }

    private void updateStep() {
        if (upperBound != null && lowerBound != null) {
            BigDecimal minToMax = getUpperBound().subtract(getLowerBound());
            // Small ranges get one position per unit: lowerBound 0 and upperBound 500 give max 500
            // and step 1.
            if (minToMax.intValue() < MAX) {
                seekBar.setMax(minToMax.intValue());
                seekBar.setProgress(value.subtract(lowerBound).intValue());
                step = new BigDecimal(1);
            } else {
                // The step is rounded up so the positions span the range, and the top position can
                // fall short of upperBound when the range does not divide evenly.
                step = minToMax.divide(new BigDecimal(MAX), BigDecimal.ROUND_CEILING);
                // Both divisions keep the dividend's scale of 0, so step and max are whole. A
                // range of 10000 gives step ceil(10000 / 3000) = 4 and max floor(10000 / 4) =
                // 2500.
                seekBar.setMax(minToMax.divide(step, BigDecimal.ROUND_FLOOR).intValue());
            }
        }
    }

    /**
     * Setting a formatter later doesn't redraw the bound labels already set by setLowerBound and
     * setUpperBound.
     */
    public void setPrettyFormatter(IPrettyFormatter prettyFormatter) {
        this.prettyFormatter = prettyFormatter;
    }
}
