/*
 * Builds a scrolling, read-only page of product rows once, in the constructor, and shows or hides
 * it when it is the selected tab.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;

/**
 * Scrollable list of a product's fields, built once from the product that is already at hand, so
 * nothing is loaded.
 */
public abstract class AbstractProductPropertiesTab<T> extends NestedScrollView implements ProductTab {

    protected final T product;

    public AbstractProductPropertiesTab(Context context, @NonNull T product) {
        super(context);
        this.product = product;

        // One vertical container is needed because a NestedScrollView takes only one direct child.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // product is assigned before this call, so subclasses can read it here even though their
        // own fields are not set yet.
        fillProductData(new PmLayoutBuilder(root));
    }

    /**
     * Adds the rows and calls build(); runs from the constructor, so subclass fields are not set
     * yet.
     */
    protected abstract void fillProductData(PmLayoutBuilder builder);

    @Override
    public int getTabTitle() {
        return R.string.product_tab_properties;
    }

    @Override
    public View getTabView() {
        return this;
    }

    /**
     * Selecting only toggles visibility; nothing is reloaded.
     */
    @Override
    public void select(boolean isSelected) {
        setVisibility(isSelected ? VISIBLE : GONE);
    }
}
