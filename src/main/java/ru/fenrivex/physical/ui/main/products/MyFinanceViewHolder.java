/*
 * Wraps a MyFinanceView as a list row; bind hands over the item's Data, which MyFinanceView
 * redraws only when it is new or flagged.
 */
package ru.fenrivex.physical.ui.main.products;

import androidx.recyclerview.widget.RecyclerView;

class MyFinanceViewHolder extends RecyclerView.ViewHolder {

    MyFinanceView myFinanceView;

    public MyFinanceViewHolder(MyFinanceView itemView) {
        super(itemView);
        myFinanceView = itemView;
    }

    public void bind(Products.MyFinanceItem headerItem) {
        myFinanceView.setData(headerItem.data);
    }
}
