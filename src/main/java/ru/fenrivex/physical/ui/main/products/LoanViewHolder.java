/*
 * Holds the text views of a loan row and fills them from a Products.LoanItem's preformatted title,
 * remaining amount and next payment date and amount.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LoanViewHolder extends RecyclerView.ViewHolder {

    TextView textTitle;
    TextView textRestAmount;
    TextView textNextPaymentDate;
    TextView textNextPaymentAmount;

    public LoanViewHolder(@NonNull View itemView) {
        super(itemView);

        textTitle = itemView.findViewById(R.id.text_title);
        textRestAmount = itemView.findViewById(R.id.text_rest_amount);
        textNextPaymentDate = itemView.findViewById(R.id.text_next_payment_date);
        textNextPaymentAmount = itemView.findViewById(R.id.text_next_payment_amount);
    }

    public void bind(Products.LoanItem loanItem) {
        textTitle.setText(loanItem.title);
        textRestAmount.setText(loanItem.restAmount);
        // Next payment date and amount are null when the loan has no partial payment; TextView
        // shows null as empty text, so a recycled row is blanked rather than keeping old values.
        textNextPaymentDate.setText(loanItem.nextPaymentDate);
        textNextPaymentAmount.setText(loanItem.nextPaymentAmount);
    }
}
