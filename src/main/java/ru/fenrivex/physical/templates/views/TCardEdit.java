/*
 * A card-number input bound to a template field. Every change to the typed value calls update() on
 * a TemplateModel.ValueUpdater built for this view. setupInitialValues loads the hint, the model's
 * default value and the title. validate first checks the number locally and applies the model's
 * own field rules only if that check passes.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmCardEditField;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.fenrivex.physical.utils.CardUtils;
import ru.cytanex.api.model.TemplateField;

public class TCardEdit extends PmCardEditField implements TemplateView {

    public static final String TYPE = "card_edit";

    private final TemplateModel model;
    private final TemplateField field;
    private final TemplateViewBlock block;
    private final TemplateModel.ValueUpdater updater;
    /**
     * Kept in a field so the same listener instance stays registered for the view's lifetime.
     */
    private final PmWidget.ValueChangeListener<String> updaterListener;

    public TCardEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = field;
        this.updater = new TemplateModel.ValueUpdater(this);
        this.updaterListener = value -> updater.update();
        addValueChangedListener(updaterListener);
    }

    @Override
    public void setupInitialValues() {
        setHint(field.hint);
        setCurrentValue(model.getFieldDefaultValue(field));
        setTitle(field.label);
    }

    @Override
    public void setUserInteractionEnabled(boolean value) {
        setEnabled(value);
    }

    @Override
    public boolean isUserInteractionEnabled() {
        return isEnabled();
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
        String value = getValue();
        // An empty string, or a number whose Luhn checksum does not come out right, is rejected
        // here with the card-number error before the model's rules are consulted.
        if (TextUtils.isEmpty(value) || !CardUtils.luhnCheck(value)) {
            setError(R.string.card_edit_error_number);
            return false;
        }

        return model.validateField(this);
    }

    @Override
    public void clearError() {
        // Passing null removes the shown error.
        setError(null);
    }


    @Override
    public void showError(String errorText) {
        setError(errorText);
    }

    @Override
    public void requestUserFocus() {
        getEditText().requestFocus();
    }

    @Override
    public void setValue(String value) {
        setCurrentValue(value);
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == VISIBLE) != visible) setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isViewVisible() {
        // Same rule as the other template views: the field counts as hidden when either the block
        // or the field itself is hidden.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        return getCurrentValue();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFieldValueChanged(String fieldName, String value) {

    }
}
