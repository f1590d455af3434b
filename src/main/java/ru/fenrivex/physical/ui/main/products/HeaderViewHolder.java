/*
 * View holder whose root view is the list header, kept in headerView so callers can reach it
 * without a cast.
 */
package ru.fenrivex.physical.ui.main.products;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.widgets.ListHeaderView;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    ListHeaderView headerView;

    public HeaderViewHolder(ListHeaderView itemView) {
        super(itemView);
        headerView = itemView;
    }
}
