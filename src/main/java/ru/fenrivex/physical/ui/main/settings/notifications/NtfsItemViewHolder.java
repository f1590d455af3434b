/*
 * Holds the title and channel-label views of one notification row, looks them up once when the
 * holder is built, and fills them from an NtfsItem.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class NtfsItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView textTitle;
    private final TextView textFlags;

    public NtfsItemViewHolder(View itemView) {
        super(itemView);
        this.textTitle = itemView.findViewById(R.id.text_title);
        this.textFlags = itemView.findViewById(R.id.text_flags);
    }

    void bind(NtfsItem item) {
        textTitle.setText(item.title);
        // The label is not recomputed here, so flagsStr must already match flags.
        textFlags.setText(item.flagsStr);
    }
}
