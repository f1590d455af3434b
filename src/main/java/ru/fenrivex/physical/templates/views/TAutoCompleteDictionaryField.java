/*
 * Template field with dictionary autocomplete. When the user picks a Dictionable entry, the
 * superclass handles the selection and the field then pushes an update to the template model
 * through its ValueUpdater. getValue returns the widget's stored value, and getPrettyValue returns
 * the text shown, so the two can differ. The constructor removes the compound drawables from the
 * text view. Validation is left to the model, and visibility requires the parent block to be
 * visible too.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.dictionary.PmAutoCompleteDictionaryField;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;
import ru.cytanex.api.model.TemplateField;

/**
 * Поле показывает данные по БиК
 */
public class TAutoCompleteDictionaryField extends PmAutoCompleteDictionaryField implements TemplateView {

    public static final String TYPE = "swift_autocomplete_dictionary_field";

    private final TemplateField field;
    private final TemplateViewBlock block;
    private final TemplateModel model;
    private final TemplateModel.ValueUpdater updater;

    public TAutoCompleteDictionaryField(final Context context, final TemplateModel model, final TemplateViewBlock block, final TemplateField templateField) {
        super(context);
        this.model = model;
        this.field = templateField;
        this.block = block;

        // This updater is not tied to a change listener. It runs only from onItemSelected.
        updater = new TemplateModel.ValueUpdater(this);

        //Стрелки справа не нужны
        textValue.setCompoundDrawablesWithIntrinsicBounds(0, 0,  0, 0);
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
        // Sets the title and hint, then loads the model's default value into the widget.
        setValue(model.getFieldDefaultValue(field), true);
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
    public void setUpdaterEnabled(final Boolean enabled) {
        // Turns the widget's own updates and the model updater off or on together.
        super.setUpdatesEnabled(enabled);
        updater.setEnabled(enabled);
    }

    @Override
    public void clearError() { setError(null); }

    @Override
    public void showError(final String error) { setError(error); }

    @Override
    public void requestUserFocus() { requestFocus();}

    @Override
        public void setViewVisible(final boolean value) {
        if ((getVisibility() == VISIBLE) != value) {
            setVisibility(value ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        // The stored value of the selected entry, which can differ from the text shown.
        return getCurrentValue();
    }

    @Override
    public String getPrettyValue() {
        // Returns the text currently shown in the input.
        return textValue.getText().toString();
    }

    @Override
    public void setUserInteractionEnabled(final boolean value) {
        setEnabled(value);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onItemSelected(final Dictionable item) {
        super.onItemSelected(item);
        // The null check covers calls that arrive before the constructor assigns updater, for
        // example from within super(context).
        if (null != updater) updater.update();
    }

    @Override
    public void onFieldValueChanged(final String fieldName, final String fieldValue) {
        //пусто
    }

    /**
     * The field is itself the view shown in the template.
     */
    @Override
    public View getView() {
        return this;
    }
}
