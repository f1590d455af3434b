/*
 * Holder for the recents row. The item view must itself be a RecentPaymentsView because the
 * constructor casts it, and bind passes the node's prepared items to that view.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;

class RecentsViewHolder extends RecyclerView.ViewHolder {
    RecentPaymentsView recentPaymentsView;

    public RecentsViewHolder(View itemView) {
        super(itemView);
        this.recentPaymentsView = (RecentPaymentsView) itemView;
    }

    public void bind(Payments.RecentsItem item) {
        recentPaymentsView.setItems(item.items);
    }
}
