/*
 * Container view for one template block. It holds the field views added by the model during layout
 * and can be shown or hidden.
 */
package ru.fenrivex.physical.templates;

import android.view.View;

import java.util.List;

import ru.cytanex.api.model.TemplateBlock;

public interface TemplateViewBlock extends UserInteractive {

    void addView(TemplateView view);
    void removeView(TemplateView view);

    List<TemplateView> getViews();

    View getView();

    TemplateBlock getBlock();

    TemplateModel getModel();

    void setBlockVisible(boolean visible);

    boolean isBlockVisible();
}
