/*
 * A template element shown as a plain button whose text is the field's label. It takes no input:
 * validation always passes, the error and value setters do nothing, and its value is always the
 * field's configured default.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

public class TButton extends AppCompatButton implements TemplateView {

    public static final String TYPE = "button";

    protected final TemplateModel model;
    protected final TemplateViewBlock block;
    protected final TemplateField field;

    public TButton(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.field = field;
        this.block = block;
    }

    /**
     * The label is applied here rather than in the constructor, so the text is set only once
     * setupInitialValues is called.
     */
    @Override
    public void setupInitialValues() {
        setText(field.label);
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
    public void requestUserFocus() {
        super.requestFocus();
    }

    @Override
    public void clearError() {

    }

    @Override
    public boolean validate() {
        return true;
    }

    @Override
    public void showError(String errorText) {

    }

    @Override
    public void setValue(String value) {

    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == VISIBLE) != visible) setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The button counts as visible only when its own visibility is VISIBLE and its parent block is
     * visible too.
     */
    @Override
    public boolean isViewVisible() {
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        // Returns the configured default rather than anything the user entered, because the button
        // keeps no editable state.
        return field.defaultValue;
    }

    @Override
    public String getPrettyValue() {
        // Gives no display form, unlike getValue.
        return null;
    }

    @Override
    public void setUserInteractionEnabled(boolean enable) {
        setEnabled(enable);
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
    public void onFieldValueChanged(String fieldName, String value) {

    }
}
