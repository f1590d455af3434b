/*
 * A vertical layout that groups a template block's views under an optional title header, with a
 * divider drawn between neighbouring children. addView and removeView with a TemplateView keep the
 * views list and the actual child views in step. The header is a child view but is never added to
 * views. Visibility, enabled state and interaction state act on the whole block at once.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.ui.utils.ViewUtils;
import ru.fenrivex.physical.ui.widgets.BlockHeaderView;
import ru.cytanex.api.model.TemplateBlock;

public class TBlock extends LinearLayout implements TemplateViewBlock {

    protected final TemplateModel model;
    protected final TemplateBlock block;
    /**
     * Lists only views added through addView(TemplateView), in insertion order; getViews returns
     * this same list, not a copy.
     */
    protected final List<TemplateView> views = new ArrayList<>(0);

    public TBlock(Context context, TemplateModel model, TemplateBlock templateBlock) {
        super(context);
        this.model = model;
        this.block = templateBlock;

        setOrientation(VERTICAL);
        setShowDividers(SHOW_DIVIDER_MIDDLE);

        // Блок с названием
        if (!TextUtils.isEmpty(templateBlock.name)) {
            BlockHeaderView v = new BlockHeaderView(context);
            v.setTitle(templateBlock.name);

            addView(v);
        }
        setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.divider_16dp_v));
    }

    @Override
    public final TemplateModel getModel() {
        return model;
    }

    @Override
    public final TemplateBlock getBlock() {
        return block;
    }

    @Override
    public void addView(TemplateView view) {
        views.add(view);
        addView(view.getView());
    }

    @Override
    public void removeView(TemplateView view) {
        views.remove(view);
        removeView(view.getView());
    }

    @Override
    public List<TemplateView> getViews() {
        return views;
    }

    @Override
    public void setBlockVisible(boolean visible) {
        // A hidden block uses GONE, so it takes no room. The isViewVisible methods of TButton and
        // TCardEdit also read this state through isBlockVisible.
        if (isBlockVisible() != visible) setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public boolean isBlockVisible() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void setEnabled(boolean value) {
        super.setEnabled(value);
        // super.setEnabled affects only this layout, so the state is pushed down to all
        // descendants.
        ViewUtils.enableDescendants(this, value);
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
    public final View getView() {
        return this;
    }
}
