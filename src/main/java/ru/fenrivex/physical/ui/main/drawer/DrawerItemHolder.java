package ru.fenrivex.physical.ui.main.drawer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Holds one drawer row: icon, title and the unread badge.
 */
class DrawerItemHolder extends RecyclerView.ViewHolder {
    final ImageView imageIcon;
    final TextView textTitle;
    final TextView textBadge;

    DrawerItemHolder(View v) {
        super(v);

        imageIcon = v.findViewById(R.id.image_icon);
        textTitle = v.findViewById(R.id.text_title);
        textBadge = v.findViewById(R.id.text_badge);
    }
}
