/*
 * Binds a template field to a plain text input. The control type decides whether multi-line text
 * is allowed, and the field type decides which keys are accepted. Every value change is passed to
 * the model through the updater, whose listener is kept in a protected field and which
 * setUpdaterEnabled switches on or off. The pretty value is either an override set by
 * setPrettyValue or the raw value, masked with asterisks for password input types.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.InputType;
import android.text.method.DialerKeyListener;
import android.text.method.DigitsKeyListener;
import android.text.method.KeyListener;
import android.text.method.TextKeyListener;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateField;

/**
 * Виджет из темплейта - простое поле для ввода
 */
public class TEdit extends PmEditField implements TemplateView {
    protected final TemplateModel model;
    protected final TemplateField field;
    protected final TemplateViewBlock block;
    protected TemplateModel.ValueUpdater updater;
    protected PmWidget.ValueChangeListener<String> updaterListener;

    /**
     * When non-null, this is returned by getPrettyValue as is; when null, the value is computed.
     */
    protected String prettyValue;

    public TEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.field = field;
        this.block = block;
        updater = new TemplateModel.ValueUpdater(this);
        addValueChangedListener(updaterListener = value -> updater.update());

        editValue = getEditText();

        // Control type "text" allows multi-line entry, capped at EDIT_TEXT_MAX_LINES (3) lines.
        if ("text".equals(field.control.type)) {
            editValue.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editValue.setMaxLines(EDIT_TEXT_MAX_LINES);
        }
        // getKeyListener maps the field type to the characters the input accepts.
        editValue.setKeyListener(getKeyListener(field.type));

        setIcon(R.drawable.ic_field_other);
    }

    @Override
    public void setupInitialValues() {
        setHint(field.hint);

        setCurrentValue(model.getFieldDefaultValue(field));
        setTitle(field.label);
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
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    public void setPrettyValue(String value) {
        this.prettyValue = value;
    }

    @Override
    public String getPrettyValue() {

        if (prettyValue != null) {
            return prettyValue;
        }

        String value = getValue();
        // password
        int inputType = getEditText().getInputType();
        // Both the text and the number password variations are masked, one asterisk per character.
        // E.g. a 4-character value shows as "****".
        if ((inputType & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || (inputType & InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            int strLength = value.length();
            StringBuilder asteriks = new StringBuilder(strLength);
            for (int i = 0; i < strLength; i++) {
                asteriks.append("*");
            }
            return asteriks.toString();

        } else {
            return value;
        }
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
    public void setUpdaterEnabled(Boolean updaterEnabled) {
        updater.setEnabled(updaterEnabled);
    }

    protected KeyListener getKeyListener(String type) {

        // A null type gives free text input.
        if (type == null) {

            return TextKeyListener.getInstance();
        }

        KeyListener keyListener;
        switch (type) {
            // "decimal" allows digits and a decimal point with no sign, "integer" allows digits
            // only, and "phone" allows dialer characters. "email" and any unknown type get free
            // text.
            case "decimal":
                keyListener = DigitsKeyListener.getInstance(false, true);
                break;
            case "integer":
                keyListener = DigitsKeyListener.getInstance(false, false);
                break;
            case "phone":
                keyListener = DialerKeyListener.getInstance();
                break;
            case "email":
            default:
                keyListener = TextKeyListener.getInstance();
                break;
        }
        return keyListener;
    }


    private static final int EDIT_TEXT_MAX_LINES = 3;

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFieldValueChanged(String oldValue, String newValue) {
        //do nothing
    }
}
