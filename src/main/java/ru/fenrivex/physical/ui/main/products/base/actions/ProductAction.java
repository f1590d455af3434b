/*
 * Contract for one row on a product's actions tab: the row's layout, icon, title and switch state,
 * plus execute on tap and cancel when the tab leaves the window.
 */
package ru.fenrivex.physical.ui.main.products.base.actions;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import ru.fenrivex.physical.R;

public interface ProductAction<T> {

    /**
     * False by default; it is read only when the row layout contains a switch view.
     */
    default boolean isSwitched(T product) {
        return false;
    }

    @LayoutRes
    default int getLayout() {
        return R.layout.partial_product_action;
    }

    @DrawableRes
    int getActionIcon();

    @StringRes
    int getActionTitle();

    void execute(Context context, T product);

    /**
     * Позволяет корректно завершить выполнение действия.
     */
    void cancel();
}
