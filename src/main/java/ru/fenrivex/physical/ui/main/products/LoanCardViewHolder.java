/*
 * Holds the four text views of a loan card row and copies a Products.LoanCardItem's title,
 * remaining limit, partial payment date and amount into them. All formatting happens when the item
 * is built, so bind only assigns ready strings.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LoanCardViewHolder extends RecyclerView.ViewHolder {

    TextView textTitle;
    TextView textRestLimit;
    TextView textPartialPaymentDate;
    TextView textPartialPaymentAmount;

    public LoanCardViewHolder(@NonNull View itemView) {
        super(itemView);

        textTitle = itemView.findViewById(R.id.text_title);
        textRestLimit = itemView.findViewById(R.id.text_rest_limit);
        textPartialPaymentDate = itemView.findViewById(R.id.text_partial_payment_date);
        textPartialPaymentAmount = itemView.findViewById(R.id.text_partial_payment_amount);
    }

    /**
     * Each call overwrites every field, so a recycled row keeps nothing from its previous item.
     */
    public void bind(Products.LoanCardItem loanCardItem) {
        textTitle.setText(loanCardItem.title);
        textRestLimit.setText(loanCardItem.restLimit);
        textPartialPaymentDate.setText(loanCardItem.partialPaymentDate);
        textPartialPaymentAmount.setText(loanCardItem.partialPaymentAmount);
    }
}
