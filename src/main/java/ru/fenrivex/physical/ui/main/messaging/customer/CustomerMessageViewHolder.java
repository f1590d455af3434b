/*
 * Row holder that looks up its three text views once, when created, and fills them from a
 * CustomerMessageModelView on every bind.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * One customer message row of item_message: subject, date and the plain-text start of the body.
 */
class CustomerMessageViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;
    private final TextView textDate;
    private final TextView textMessage;

    CustomerMessageViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.text_title);
        textDate = itemView.findViewById(R.id.text_date);
        textMessage = itemView.findViewById(R.id.text_message);
    }

    void bind(CustomerMessageModelView item) {
        textTitle.setText(item.title);
        textDate.setText(item.date);
        textMessage.setText(item.message);
        // Set on every bind because holders are recycled: a row with a null body must hide a view
        // that a previous row showed.
        textMessage.setVisibility(item.message != null ? View.VISIBLE : View.GONE);
    }
}
