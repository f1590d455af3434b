/*
 * Shows a template info field whose content starts hidden and is expanded or collapsed by tapping
 * the header. Header text and HTML content come from TInfo, while the layout is this class's own.
 * The header's selected state follows the content: selected while expanded, unselected while
 * collapsed.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.cytanex.api.model.TemplateField;

import spike.views.CollapsingTextView;

public class TCollapse extends TInfo {

    public static final String TYPE = "collapse";
    
    public TCollapse(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);

        // The click only switches between VISIBLE and GONE. Any other visibility, such as
        // INVISIBLE, makes the click do nothing.
        textHeader.setOnClickListener(v -> {
            if (textContent == null) {
                return;
            }
            switch (textContent.getVisibility()) {
                case View.VISIBLE:
                    ((CollapsingTextView) textContent).collapse(200);
                    textHeader.setSelected(false);
                    break;

                case View.GONE:
                    ((CollapsingTextView) textContent).expand(200);
                    textHeader.setSelected(true);
                    break;
            }
        });
        // Starts unselected to match the content that setupInitialValues hides.
        textHeader.setSelected(false);
    }


    @Override
    public void setupInitialValues() {
        super.setupInitialValues();
        // Runs after super has filled in the content, so every field begins collapsed whatever its
        // default text.
        textContent.setVisibility(GONE);
    }


    /**
     * Left empty, so the left margin that TInfo applies in its constructor and in
     * setVisibilityFlags is skipped here.
     */
    @Override
    protected void setLayoutParams(Context context) {

    }

    /**
     * The layout's content view has to be a CollapsingTextView, because the header click handler
     * casts textContent to it.
     */
    @Override
    protected int setupLayout() {
        setOrientation(VERTICAL);
        return R.layout.widget_collapse_view;
    }
}
