/*
 * Holds one header row of the payments list; the item view passed in must itself be a
 * ListHeaderView, because the constructor casts it directly.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.widgets.ListHeaderView;

class HeaderViewHolder extends RecyclerView.ViewHolder {
    final ListHeaderView headerView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
        this.headerView = (ListHeaderView) itemView;
    }
}
