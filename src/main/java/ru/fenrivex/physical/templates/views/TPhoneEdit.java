/*
 * Adapts the phone entry widget to the TemplateView contract so a template form can drive it. The
 * constructor ties each value change to a ValueUpdater. setupInitialValues fills the title,
 * current value and hint from the TemplateField and the model's default. Validation is decided by
 * the model, while errors are shown on the widget. Reads and writes of the value pass straight
 * through to the widget's current value, with no conversion.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.cytanex.api.model.TemplateField;

public class TPhoneEdit extends PmPhoneEditField implements TemplateView {
    private final TemplateModel model;
    private final TemplateField field;
    private final TemplateViewBlock block;

    private final TemplateModel.ValueUpdater updater;


    public TPhoneEdit(Context context, TemplateModel model, TemplateViewBlock vb, TemplateField field) {
        super(context);

        this.model = model;
        this.block = vb;
        this.field = field;

        // The updater gets only this view, unlike the sibling views that also pass a second
        // argument. Each value change the widget reports is handed to updater.update().
        updater = new TemplateModel.ValueUpdater(this);
        addValueChangedListener(pmWidget -> updater.update());
    }


    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setCurrentValue(model.getFieldDefaultValue(field));
        setHint(field.hint);
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        // empty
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
        // The model receives this view itself, so it can read both the field definition and the
        // current value when deciding validity.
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
        // Visibility is set only when it actually differs. Hiding uses GONE, so the field also
        // gives up its layout space.
        if (isViewVisible() != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Unlike the sibling views, this check ignores the parent block and looks only at this
        // widget's own visibility.
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setUserInteractionEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    public View getView() {
        return this;
    }
}
