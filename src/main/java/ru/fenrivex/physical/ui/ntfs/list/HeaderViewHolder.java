/*
 * Holds the single title TextView of a date header row. The view is looked up once when the holder
 * is built, so bind only has to set the text.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Date header row of the notifications list; SwipeToDeleteTouchHelper leaves these rows in place.
 */
class HeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;

    HeaderViewHolder(View itemView) {
        super(itemView);
        textTitle = itemView.findViewById(R.id.text_title);
    }

    void bind(String title) {
        textTitle.setText(title);
    }
}
