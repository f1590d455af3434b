/*
 * Binds a Products.LinkItem to a list row: the title resource and the start icon are always set,
 * and an end icon is added only when the item carries one.
 */
package ru.fenrivex.physical.ui.main.products;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class LinkViewHolder extends RecyclerView.ViewHolder {

    private TextView textTitle;

    LinkViewHolder(@NonNull View itemView) {
        super(itemView);

        textTitle = itemView.findViewById(R.id.text_title);
    }

    public void bind(Products.LinkItem linkItem) {
        textTitle.setText(linkItem.titleId);
        Drawable endDrawable = null;
        // -1 is the endImageLinkId default copied from LinkView.Data and means no end icon, so it
        // is never passed to getDrawable.
        if (linkItem.endImage != -1) {
            endDrawable = ContextCompat.getDrawable(textTitle.getContext(), linkItem.endImage);
        }
        textTitle.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(textTitle.getContext(), linkItem.image),
                null, endDrawable, null);
    }
}
