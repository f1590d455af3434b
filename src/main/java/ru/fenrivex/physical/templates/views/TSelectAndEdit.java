/*
 * Combines a pick list built from the field's control items with a free-text entry, and exposes
 * the two to the template model separately. getValue and setValue work on the free text only,
 * while getPrettyValue returns the chosen list entry. Both the list and the text report changes to
 * this view, which forwards each one to the ValueUpdater. Validation accepts the field when either
 * a list entry is chosen or the text is non-empty, without asking the model.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmSelectAndEditView;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class TSelectAndEdit extends PmSelectAndEditView implements TemplateView, PmWidget.ValueChangeListener<String> {
    public static final String TYPE = "select_and_edit";

    private final TemplateModel model;
    private final TemplateField field;
    private final TemplateViewBlock block;

    private final TemplateModel.ValueUpdater updater;

    public TSelectAndEdit(Context context, TemplateModel model, TemplateViewBlock vb, TemplateField field) {
        super(context);

        this.model = model;
        this.field = field;
        this.block = vb;
        this.updater = new TemplateModel.ValueUpdater(this, 0);

        // This view listens to both parts, so a change in either one ends up in onValueChanged.
        addValueChangedListener(this);
        addEditValueChangedListener(this);

        setIcon(R.drawable.ic_field_other);
    }

    @Override
    public void setupInitialValues() {
        setTitle(this.field.label);
        setHint(this.field.hint);

        // Without items nothing is loaded: neither the list selection nor the free-text default is
        // set.
        if (this.field.control.items != null) {
            // The list shows only each item's value string.
            setItems(I.of(this.field.control.items).map(item -> item.value).toList());
            setCurrentValue(model.getFieldDefaultValue(this.field));

            // the free-text part is stored under a separate "<name>@edit" field
            TemplateField param = new TemplateField();
            param.name = this.field.name + "@edit";
            setEditValue(model.getFieldDefaultValue(param));
        }
    }

    @Override
    public void onFieldValueChanged(String fieldName, String newValue) {
        // empty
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
    public View getView() {
        return this;
    }

    @Override
    public boolean validate() {
        // selected belongs to the parent widget. The model's validateField is not consulted here.
        return selected != null || !TextUtils.isEmpty(getEditValue());
    }

    @Override
    public void clearError() {
        setError(null);
        // Both the list error and the free-text error are reset, although showError writes only to
        // the list part.
        setEditError(0);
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
    public void setValue(String value) {
        setEditValue(value);
    }

    @Override
    public void setViewVisible(boolean visible) {
        if ((getVisibility() == VISIBLE) != visible) {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean isViewVisible() {
        // A view inside a hidden block counts as hidden even when its own visibility is VISIBLE.
        return block.isBlockVisible() && getVisibility() == VISIBLE;
    }

    @Override
    public String getValue() {
        return getEditValue();
    }

    @Override
    public String getPrettyValue() {
        return super.getCurrentValue();
    }

    @Override
    public void setUpdaterEnabled(Boolean enabled) {
        updater.setEnabled(enabled);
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
    public void onValueChanged(String widget) {
        updater.update();
    }

}
