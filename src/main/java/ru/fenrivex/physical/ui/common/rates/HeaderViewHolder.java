/*
 * Holds a group title row typed as ListHeaderView, so the adapter sets title, arrow flip and
 * selection without casting.
 */
package ru.fenrivex.physical.ui.common.rates;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.widgets.ListHeaderView;

/**
 * ViewHolder для заголовка группы курсов.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    ListHeaderView headerView;

    HeaderViewHolder(ListHeaderView itemView) {
        super(itemView);
        headerView = itemView;
    }
}
