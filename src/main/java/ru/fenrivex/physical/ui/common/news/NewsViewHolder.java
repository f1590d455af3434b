/*
 * Holds one news row's title and date views, found once in the constructor, and bind fills them
 * from a NewsModelView.
 */
package ru.fenrivex.physical.ui.common.news;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class NewsViewHolder extends RecyclerView.ViewHolder {

    private TextView textTitle;
    private TextView textDate;

    NewsViewHolder(final View itemView) {
        super(itemView);
        this.textTitle = itemView.findViewById(R.id.text_title);
        this.textDate = itemView.findViewById(R.id.text_date);
    }

    void bind(final NewsModelView item, final Resources resources) {
        textDate.setText(item.date);
        textTitle.setText(item.title);
        // Both branches set both colors because a recycled holder keeps whatever a previous row
        // set; viewed rows get the header background and a grey title.
        if (item.getModel().viewed) {
            itemView.setBackgroundColor(resources.getColor(R.color.list_header));
            textTitle.setTextColor(resources.getColor(R.color.grey));
        } else {
            itemView.setBackgroundColor(resources.getColor(R.color.colorSecondary));
            textTitle.setTextColor(resources.getColor(R.color.colorPrimaryDark));
        }
    }
}
