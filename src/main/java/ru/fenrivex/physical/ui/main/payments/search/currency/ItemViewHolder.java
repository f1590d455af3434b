/*
 * Caches one currency template row's title and remove button. bind sets only the title; the
 * adapter wires the remove button's click listener itself.
 */
package ru.fenrivex.physical.ui.main.payments.search.currency;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class ItemViewHolder extends RecyclerView.ViewHolder {

    final TextView textTitle;
    final ImageView btnRemove;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.textTitle = (TextView) itemView.findViewById(R.id.text_title);
        this.btnRemove = (ImageView) itemView.findViewById(R.id.btn_remove);
    }

    public void bind(CurrencyTemplateModelView template) {
        textTitle.setText(template.name);
    }
}
