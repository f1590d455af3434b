/*
 * Contract for one page of a product screen: its title, its view, and a select call that shows or
 * hides that view.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.view.View;

import androidx.annotation.StringRes;

/**
 * One page of a product screen: the fragment puts its view into the tab container and shows only
 * the selected one.
 */
public interface ProductTab {
    @StringRes
    int getTabTitle();

    View getTabView();

    /**
     * Shows or hides the tab's view; loadable tabs start loading when first shown.
     */
    void select(boolean isSelected);
}
