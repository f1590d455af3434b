/*
 * Creates block and field views for the model's layout. The payer field gets its own method
 * returning an AssetPicker. A null field view means the field gets no view.
 */
package ru.fenrivex.physical.templates;

import android.content.Context;

import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

public interface TemplateViewFactory {
    TemplateViewBlock createBlock(Context context, TemplateModel model, TemplateBlock block);

    TemplateView createView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field);

    AssetPicker createPayerView(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field);
}
