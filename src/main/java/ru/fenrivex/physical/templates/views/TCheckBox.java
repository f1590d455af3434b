/*
 * A yes/no choice built on the combo widget, with two fixed items whose keys are "false" and
 * "true". Any incoming value is turned into one of those keys before it is selected.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

/**
 * Элемент с полем типа <code>checkbox</code> и дополнительным контролом <code>checkbox_true</code>.
 * Сохраняет <code>false</code> или <code>true</code> соответственно. При наличии управляющего контрола,
 * элемент в момент {@link #validate()} дополнительно проверяет, что поставлена "галочка".
 */
public class TCheckBox extends TCombo {

    public static final String VALUE_UNCHECKED = "false";
    public static final String VALUE_CHECKED = "true";

    private final boolean forced;

    public TCheckBox(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        // field.control must not be null here; only the control type "checkbox_true" makes the
        // tick required.
        this.forced = "checkbox_true".equals(field.control.type);
        // fill adds the two items through super.setComboItems, because this class's own
        // setComboItems always throws.
        fill(context);
    }

    @Override
    public void setupInitialValues() {
        TemplateField field = getField();
        setTitle(field.label);
        setHint(field.hint);
        setCurrentValue(model.getFieldDefaultValue(field));
    }

    public void setBooleanValue(boolean value) {
        super.setCurrentValue(String.valueOf(value));
    }

    @Override
    public void setCurrentValue(String value) {
        // null keeps the current choice. "1" or "true" in any letter case selects the checked
        // item, and any other text, such as "yes", selects the unchecked one.
        if (value == null) return;
        setBooleanValue("1".equals(value) || "true".equals(value.toLowerCase(Locale.ROOT)));
    }

    public boolean getBooleanValue() {
        TemplateControl.Item item = getSelectedItem();
        // With no item selected this reports false, so a required checkbox then fails validate.
        return item != null && VALUE_CHECKED.equals(item.value);
    }

    @Override
    public boolean validate() {
        if (!forced || getBooleanValue()) return true;

        setError(R.string.tcheckbox_err_forced);
        return false;
    }

    private void fill(Context context) {
        List<TemplateControl.Item> items = new ArrayList<>(2);
        items.add(new TemplateControl.Item(VALUE_UNCHECKED, context.getString(R.string.tcheckbox_unchecked)));
        items.add(new TemplateControl.Item(VALUE_CHECKED, context.getString(R.string.tcheckbox_checked)));
        super.setComboItems(items);
    }

    @Override
    protected boolean displayKeys() {
        // Only the localized labels are shown, never the "false" or "true" keys.
        return false;
    }

    @Override
    public void setComboItems(List<TemplateControl.Item> comboItems) {
        throw new UnsupportedOperationException();
    }
}
