/*
 * Turns the edit field into a read-only line of text with no title and no icon, which can show
 * styled text.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.Spanned;

import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

/**
 * Виджет из темплейта - дивайдер: поле без заголовка, недоступное для редактирования
 */
public class TDiv extends TEdit {
    public TDiv(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        getTextTitle().setVisibility(GONE);
        editValue.setEnabled(false);
        setVisibilityFlags(0);
        setIconEnabled(false);
    }

    public void setSpannedValue(Spanned value) {
        // Writes the Spanned straight into the edit text, so its styling is kept.
        editValue.setText(value);
    }
}
