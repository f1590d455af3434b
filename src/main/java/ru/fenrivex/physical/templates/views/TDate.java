/*
 * Adapts the date picker widget to the TemplateView contract, moving title, hint and value between
 * the template model and the picker. Values go in and out as strings through the widget's current
 * value. The pretty value is the selected date in the widget's display format, and validation is
 * left entirely to the model.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmDateField;
import ru.cytanex.api.model.TemplateField;

/**
 * Виджет темплейта - поле выбора даты
 */
public class TDate extends PmDateField implements TemplateView {
    private final TemplateModel model;
    private final TemplateField field;
    private final TemplateViewBlock block;

    public TDate(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);

        // The model's default is applied after the title and hint are set.
        setCurrentValue(model.getFieldDefaultValue(field));
    }

    @Override
    public void setValue(String value) {
        setCurrentValue(value);
    }

    @Override
    public String getValue() {
        return getCurrentValue();
    }

    @Override
    public String getPrettyValue() {
        // Renders the selected date rather than the raw value string, so the user sees the display
        // format.
        return visibleDateFormat.format(getSelectedDate());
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
    public boolean validate() {
        return model.validateField(this);
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String message) {
        setError(message);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setViewVisible(boolean visible) {
        // Visibility changes only on a real switch, and GONE is used for hiding so the field takes
        // no space.
        if ((getVisibility() == VISIBLE) != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Counts as visible only while the parent block is visible too.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public void setUserInteractionEnabled(boolean userInteractionEnabled) {
        setEnabled(userInteractionEnabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFieldValueChanged(String oldValue, String newValue) {
        //do nothing
    }
}
