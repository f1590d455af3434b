/*
 * View holder for one deposit row. The constructor finds the title, balance, date and rate text
 * views once, and bind copies the item's matching four values into them unchanged.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class DepositViewHolder extends RecyclerView.ViewHolder {
    TextView textTitle, textBalance, textDate, textRate;

    public DepositViewHolder(View itemView) {
        super(itemView);

        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        textBalance = (TextView) itemView.findViewById(R.id.text_balance);
        textDate = (TextView) itemView.findViewById(R.id.text_date);
        textRate = (TextView) itemView.findViewById(R.id.text_rate);
    }

    public void bind(Products.DepositItem item) {
        textTitle.setText(item.title);
        textBalance.setText(item.balance);
        textDate.setText(item.date);
        textRate.setText(item.rate);
    }
}
