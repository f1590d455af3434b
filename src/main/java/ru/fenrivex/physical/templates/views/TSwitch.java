/*
 * Adapts an on/off switch to the TemplateView contract. Its state is stored in the model as the
 * strings "true" and "false", and localized checked or unchecked text serves as the pretty value.
 * Changes made while the widget is enabled clear any error and notify the ValueUpdater. Visibility
 * also depends on the parent block.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.SwitchField;
import ru.cytanex.api.model.TemplateField;

public class TSwitch extends SwitchField implements TemplateView {
    public static final String TYPE = "switch";
    public static final String SWITCH_CHECKED = "true";
    public static final String SWITCH_UN_CHECKED = "false";

    private final TemplateModel model;
    private final TemplateField field;
    private final TemplateViewBlock block;

    private final TemplateModel.ValueUpdater updater;

    public TSwitch(Context context, TemplateModel model, TemplateViewBlock vb, TemplateField field) {
        super(context);

        this.model = model;
        this.block = vb;
        this.field = field;

        updater = new TemplateModel.ValueUpdater(this, 50);

        addValueChangedListener(newValue -> {
            // Changes arriving while the widget is disabled neither clear the error nor reach the
            // updater.
            if (isEnabled()) {
                clearError();
                updater.update();
            }
        });
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
        // parseBoolean treats "true" in any letter case as checked, and null or any other text as
        // unchecked.
        setCurrentValue(Boolean.parseBoolean(model.getFieldDefaultValue(field)));
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        // empty
    }

    @Override
    public void setValue(String value) {
        // Only the exact string "true" checks the switch; "TRUE", null or any other text unchecks
        // it.
        setCurrentValue(SWITCH_CHECKED.equals(value));
    }

    public void setValue(Boolean checked) {
        setCurrentValue(checked);
    }

    @Override
    public String getValue() {
        // The result is always one of the two constants, so the model never gets null from this
        // view.
        return getCurrentValue() ? SWITCH_CHECKED : SWITCH_UN_CHECKED;
    }

    @Override
    public String getPrettyValue() {
        // Both texts are read from string resources on each call, so they follow the current
        // locale.
        return getCurrentValue() ? getContext().getString(R.string.tcheckbox_checked) : getContext().getString(R.string.tcheckbox_unchecked);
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
        // Visibility is set only when it differs. Hiding uses GONE, so no layout space is kept.
        if ((getVisibility() == VISIBLE) != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Counts as hidden whenever the parent block is hidden, whatever this view's own
        // visibility is.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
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
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public View getView() {
        return this;
    }
}
