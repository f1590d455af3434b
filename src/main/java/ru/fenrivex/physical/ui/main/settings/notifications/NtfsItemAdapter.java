/*
 * Shows NtfsItem rows in a RecyclerView and reports taps to a Listener. The list is held by
 * reference, so changes to its items appear when a row is bound again. Each row view gets its
 * click handler once, when its holder is created.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

class NtfsItemAdapter extends RecyclerView.Adapter<NtfsItemViewHolder> {

    private final LayoutInflater inflater;
    private final List<NtfsItem> dataset;

    private Listener listener;

    public NtfsItemAdapter(Context context, List<NtfsItem> dataset) {
        inflater = LayoutInflater.from(context);
        this.dataset = dataset;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public NtfsItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_settings_notification, parent, false);
        NtfsItemViewHolder holder = new NtfsItemViewHolder(view);
        // The listener is read at click time, so it may be set or replaced after rows already
        // exist.
        view.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read on each click rather than captured at creation, because a
                // holder is reused for different rows. NO_POSITION means the row is being removed
                // or not yet laid out, so the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(pos), pos);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(NtfsItemViewHolder holder, int position) {
        holder.bind(dataset.get(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public interface Listener {
        void onItemClick(NtfsItem item, int position);
    }
}
