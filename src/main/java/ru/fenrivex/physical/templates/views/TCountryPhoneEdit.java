/*
 * Binds a template field to a phone input with a selectable country and passes each value change
 * to the model through the updater. During setup, the field's validation rules are moved into the
 * widget's own rules list. Validation then runs the widget's check() rather than the model's. The
 * pretty value joins the country dial code with the typed number.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.country.PmCountryPhoneField;
import ru.cytanex.api.model.TemplateField;

/**
 * Виджет из темплейта - телефон с кодом страны
 */
public class TCountryPhoneEdit extends PmCountryPhoneField implements TemplateView {
    public static final String TYPE = "country_phone_edit";
    private final TemplateField field;
    private final TemplateModel model;
    private final TemplateViewBlock block;

    private final TemplateModel.ValueUpdater updater;

    public TCountryPhoneEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        updater = new TemplateModel.ValueUpdater(this);
        addValueChangedListener(s -> updater.update());
    }

    @Override
    public void setupInitialValues() {

        // The rules are moved, not copied: field.validationRules is set to null afterwards, so
        // running setup again cannot add them twice.
        if (!(field.validationRules == null || field.validationRules.isEmpty())) {
            if (rules == null) {
                rules = new ArrayList<>(field.validationRules);
            } else {
                rules.addAll(field.validationRules);
            }
            field.validationRules = null;
        }

        label.setText(field.label);
        // The example line is hidden when the hint is null or empty.
        if (TextUtils.isEmpty(field.hint)) {
            example.setVisibility(GONE);
        } else {
            example.setVisibility(VISIBLE);
            example.setText(field.hint);
        }

        setValue(model.getFieldDefaultValue(field));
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
        // Uses the widget's check(), so model.validateField is not consulted for this field.
        return check();
    }

    @Override
    public void clearError() {
        setError(null);
    }

    @Override
    public void showError(String error) {
        setError(error);
    }

    @Override
    public void requestUserFocus() {
        requestFocus();
    }

    @Override
    public void setValue(String value) {
        setCurrentValue(value);
    }

    @Override
    public void setViewVisible(boolean visible) {
        if (isViewVisible() != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // Unlike TEdit, TCombo, TDate and TDictionaryField, this does not check the parent block's
        // visibility.
        return getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue();
    }

    @Override
    public String getPrettyValue() {
        // Returns empty when no country is chosen or nothing is typed. For id "ru" a space follows
        // the code, e.g. dial code 7 and text 9001234567 give "+7 9001234567". Other ids get no
        // space, e.g. 44 and 2071234567 give "+442071234567".
        if (selected == null) {
            return "";
        }
        Editable text = editText.getText();
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if ("ru".equalsIgnoreCase(selected.getId())) {
            return String.format("+%1$s %2$s", selected.getDialCode(), text);
        }
        return String.format("+%1$s%2$s", selected.getDialCode(), text);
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
