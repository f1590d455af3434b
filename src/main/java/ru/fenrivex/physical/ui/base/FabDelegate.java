/*
 * Supplies the drawable for a floating action button's icon and handles clicks on it.
 */
package ru.fenrivex.physical.ui.base;

import androidx.annotation.DrawableRes;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public interface FabDelegate {
    @DrawableRes
    int getFabIconRes();

    void onFabClick(FloatingActionButton fab);
}
