/*
 * Row holder for an account item: it finds the title, balance and number text views once, and bind
 * copies the item's three fields into them.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Account view holder.
 */
class AccountViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;
    private final TextView textBalance;
    private final TextView textNumber;

    /**
     * Create a new holder.
     */
    AccountViewHolder(@NonNull View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.text_title);
        textBalance = itemView.findViewById(R.id.text_balance);
        textNumber = itemView.findViewById(R.id.text_number);
    }

    /**
     * Bind data to view.
     */
    public void bind(Products.AccountItem item) {
        // All three fields are set on every call, so a recycled holder keeps no text from its
        // previous item.
        textTitle.setText(item.title);
        textBalance.setText(item.balance);
        textNumber.setText(item.number);
    }
}
