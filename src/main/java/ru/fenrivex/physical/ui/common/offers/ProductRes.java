/*
 * Immutable holder for one product's resource ids: icon and decor drawables, plus the start and
 * end colors of the card gradient. OffersFragment fills its lookup table with these.
 */
package ru.fenrivex.physical.ui.common.offers;

import androidx.annotation.ColorRes;

class ProductRes {
    final int icon;
    final int decor;
    @ColorRes final int bgStart;
    @ColorRes final int bgEnd;

    ProductRes(int icon, int decor, @ColorRes int bgStart, @ColorRes int bgEnd) {
        this.icon = icon;
        this.decor = decor;
        this.bgStart = bgStart;
        this.bgEnd = bgEnd;
    }
}
