/*
 * Builds the tappable group title row that RateListAdapter creates for tag 1 nodes, passing zero
 * for both extra ListHeaderView constructor arguments and supplying its own layout.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.ListHeaderView;

/**
 * Заголовок группы, которая может сворачиваться или разворачиваться.
 */
class CollapsingCurrencyHeader extends ListHeaderView {

    public CollapsingCurrencyHeader(Context context) {
        super(context, 0, 0);
    }

    @Override
    protected int getLayout() {
        return R.layout.item_collapsing_currency_header;
    }
}
