/*
 * View holder for the placeholder row that the presenter inserts when a product group is empty;
 * bind sets its single text view.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class EmptyViewHolder extends RecyclerView.ViewHolder {
    TextView textText;

    public EmptyViewHolder(View itemView) {
        super(itemView);

        textText = (TextView) itemView.findViewById(R.id.text);
    }

    public void bind(Products.EmptyItem item) {
        textText.setText(item.text);
    }
}
