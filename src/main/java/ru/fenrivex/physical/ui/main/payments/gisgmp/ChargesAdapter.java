/*
 * Binds a list of ChargeModelView items to RecyclerView rows built from the item_charge layout and
 * passes row taps to an optional Listener. The list given to the constructor is used as is, so the
 * adapter shows whatever that list holds.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

public class ChargesAdapter extends RecyclerView.Adapter<ChargeViewHolder> {

	private final List<ChargeModelView> dataset;

	private final LayoutInflater inflater;

	// Listener
	private Listener listener;

	public ChargesAdapter( Context context, List<ChargeModelView> dataset) {
		// A null dataset becomes an empty list, so getItemCount returns 0 instead of throwing.
		this.dataset = dataset != null ? dataset : Collections.emptyList();
		this.inflater = LayoutInflater.from(context);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@NonNull
	@Override
	public ChargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		final View view = this.inflater.inflate(R.layout.item_charge, parent, false);
		final ChargeViewHolder holder = new ChargeViewHolder(view);
		// The click handler is attached once per holder, and the position is read at click time,
		// so a recycled holder reports the item it currently shows.
		view.setOnClickListener(v -> {
			if (this.listener != null) {
				int pos = holder.getAdapterPosition();
				// NO_POSITION is returned while the item has been removed or the layout is
				// pending; those taps are dropped.
				if (pos != RecyclerView.NO_POSITION) {
					this.listener.onItemClick(this.dataset.get(pos), pos);
				}
			}
		});
		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull ChargeViewHolder holder, int position) {
		holder.bind(this.dataset.get(position));
	}

	@Override
	public int getItemCount() {
		return this.dataset.size();
	}

	public interface Listener {

		/**
		 * The second argument receives the adapter position of the tapped row.
		 */
		void onItemClick(ChargeModelView modelView, int id);
	}
}
