/*
 * Template field for attaching files. It wraps an attachments widget, reports the uid of the first
 * uploaded file as its value, and sends every change to the template model through a ValueUpdater.
 * Validation is left to the model, and errors are shown on the widget. Visibility checks only this
 * view, not its parent block. setupInitialValues takes the title and hint from the template field.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.widgets.PmAttachmentsField;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.upload.responses.UploadFileResponse;

/**
 * Поле для прикрепления файла
 */

public class TAttachmentsField extends PmAttachmentsField implements TemplateView {

    public static final String TYPE = "attachments_field";
    private final TemplateField field;
    private final TemplateViewBlock block;
    private final TemplateModel model;
    private final TemplateModel.ValueUpdater updater;

    public TAttachmentsField(Context context, final TemplateModel model, final TemplateViewBlock block, final TemplateField templateField) {
        super(context);
        this.model = model;
        this.block = block;
        this.field = templateField;

        updater = new TemplateModel.ValueUpdater(this);
        // Each change to the attachment list triggers a model update, unless setUpdaterEnabled has
        // turned it off.
        addValueChangedListener((value) -> updater.update());
    }

    @Override
    public void setupInitialValues() {
        setTitle(field.label);
        setHint(field.hint);
    }

    @Override
    public void setValue(final String value) {
    }

    @Override
    public String getValue() {
        // Only the first attachment's uid is reported. An empty list reports an empty value.
        final ArrayList<UploadFileResponse> current = getCurrentValue();
        return current == null || current.isEmpty() ? "" : current.get(0).uid;
    }

    @Override
    public String getPrettyValue() {
        // The pretty value is the same first uid as getValue, not a file name.
        final ArrayList<UploadFileResponse> current = getCurrentValue();
        return current == null || current.isEmpty() ? "" : current.get(0).uid;
    }

    /**
     * Gives callers the whole attachment list, since getValue exposes only the first entry.
     */
    public ArrayList<UploadFileResponse> getAttachmentsList() {
        return getCurrentValue();
    }

    @Override
    public void setUpdaterEnabled(final Boolean enabled) {
        updater.setEnabled(enabled);
    }

    @Override
    public void onFieldValueChanged(final String fieldName, final String fieldValue) {

        // пусто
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

        // The model applies its own rules for this field.
        return model.validateField(this);
    }

    @Override
    public void clearError() {

        setError(null);
    }

    @Override
    public void showError(final String error) {

        setError(error);
    }

    @Override
    public void requestUserFocus() {

        requestFocus();
    }

    @Override
    public void setViewVisible(final boolean value) {

        // Compares against isViewVisible, which here checks only this view. A hidden parent block
        // does not stop the visibility from being set.
        if (isViewVisible() != value) {
            setVisibility(value ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean isViewVisible() {

        // Unlike the other template fields, this one ignores the parent block's visibility.
        return getVisibility() == View.VISIBLE;
    }

    @Override
    public void setUserInteractionEnabled(final boolean isEnabled) {

        setEnabled(isEnabled);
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
