/*
 * Connects a dictionary picker widget to a template field. Title, hint and the default value come
 * from the model, and each value change is reported back to it. The class registers itself as its
 * own value-change listener, so every change reaches onValueChanged, which runs the updater.
 * getValue returns the widget's stored value, while getPrettyValue returns the text shown to the
 * user.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.ui.widgets.dictionary.PmDictionaryField;
import ru.cytanex.api.model.TemplateField;

public class TDictionaryField extends PmDictionaryField implements TemplateView,
        PmWidget.ValueChangeListener<String> {

    public static final String TYPE = "dictionary_field";

    private final TemplateField field;
    private final TemplateModel model;
    private final TemplateViewBlock block;
    private final TemplateModel.ValueUpdater updater;

    public TDictionaryField(Context context, TemplateModel model,
                            TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.field = field;
        this.block = block;
        updater = new TemplateModel.ValueUpdater(this);
        // Registered before setupInitialValues runs, so any change notification raised by setting
        // the default is already heard.
        addValueChangedListener(this);
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
        setCurrentValue(model.getFieldDefaultValue(field));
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
    public String getValue() {
        return getCurrentValue();
    }

    @Override
    public String getPrettyValue() {
        // Returns the displayed text, not the stored value from getValue.
        return textValue.getText().toString();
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

    @Override
    public void onValueChanged(String value) {
        // The value argument is not used here; the updater was built with this view and each
        // change just triggers it.
        updater.update();
    }
}
