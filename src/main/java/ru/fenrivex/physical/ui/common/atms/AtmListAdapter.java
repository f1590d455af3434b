/*
 * RecyclerView adapter for ATM items in which at most one position is expanded. getItemViewType
 * returns TYPE_EXPANDED only for expandedPos, so toggling a row makes RecyclerView rebind it with
 * the other holder and layout. onCreateViewHolder wires every row click to toggleExpandedState,
 * and for expanded rows the map, phone and route icons to the Listener. setDataset and
 * notifyUpdate collapse everything and redraw.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

public class AtmListAdapter extends RecyclerView.Adapter<AbstractAtmHolder> {

	public static final int TYPE_COLLAPSED = 0;
	public static final int TYPE_EXPANDED = 1;

	public interface Listener {

		void onButtonMapClick(IAtmModelView item);

		void onButtonPhoneClick(IAtmModelView item);

		void onButtonRouteClick(IAtmModelView item);
	}

	/**
	 * -1 means no row is expanded.
	 */
	private int expandedPos = -1;
	private List<IAtmModelView> dataset;
	private final LayoutInflater inflater;
	private Listener listener;

	public AtmListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		// Stable ids come from getItemId below, which uses each item's hashCode.
		setHasStableIds(true);
	}

	public void setDataset(List<IAtmModelView> dataset) {
		this.dataset = dataset;
		expandedPos = -1;
		notifyDataSetChanged();
	}

	public void notifyUpdate() {
		expandedPos = -1;
		notifyDataSetChanged();
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void toggleExpandedState(int position) {
		setItemExpanded(position, position != expandedPos);
	}

	public void setItemExpanded(int position, boolean expanded) {
		// Returns early when nothing would change: expanding the row that is already expanded, or
		// collapsing a row that is not.
		if (expandedPos == position && expanded || expandedPos != position && !expanded) {
			return;
		}

		// The previously expanded row is refreshed so it rebinds as collapsed. With expandedPos 2,
		// expanding 5 notifies 2, sets 5, then notifies 5. Collapsing 5 notifies 5, sets -1 and
		// notifies 5 again.
		if (expandedPos != -1) {
			notifyItemChanged(expandedPos);
		}

		if (expanded) {
			expandedPos = position;
		} else {
			expandedPos = -1;
		}

		notifyItemChanged(position);
	}

	@Override
	public AbstractAtmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;
		switch (viewType) {
			case TYPE_COLLAPSED:
				v = inflater.inflate(R.layout.item_atm_collapsed, parent, false);
				final AtmCollapsedHolder collapsed = new AtmCollapsedHolder(v);
				collapsed.itemView.setOnClickListener(view -> {
					// The position is read at click time because it may have moved since binding;
					// NO_POSITION during pending changes is ignored.
					int pos = collapsed.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						toggleExpandedState(pos);
					}
				});

				return collapsed;

			case TYPE_EXPANDED:
				v = inflater.inflate(R.layout.item_atm_expanded, parent, false);
				final AtmExpandedHolder expanded = new AtmExpandedHolder(v);
				expanded.itemView.setOnClickListener(view -> {
					int pos = expanded.getAdapterPosition();
					if (pos != RecyclerView.NO_POSITION) {
						toggleExpandedState(pos);
					}
				});
				expanded.imageMap.setOnClickListener(view -> {
					int pos = expanded.getAdapterPosition();
					// Clicks are dropped when no listener is set or the holder has no current
					// position.
					if (listener != null && pos != RecyclerView.NO_POSITION) {
						listener.onButtonMapClick(dataset.get(pos));
					}
				});
				expanded.imagePhone.setOnClickListener(view -> {
					int pos = expanded.getAdapterPosition();
					if (listener != null && pos != RecyclerView.NO_POSITION) {
						listener.onButtonPhoneClick(dataset.get(pos));
					}
				});
				expanded.imageRoute.setOnClickListener(view -> {
					int pos = expanded.getAdapterPosition();
					if (listener != null && pos != RecyclerView.NO_POSITION) {
						listener.onButtonRouteClick(dataset.get(pos));
					}
				});

				return expanded;

			default:
				// Only the two view types from getItemViewType are expected here.
				throw new IllegalArgumentException("Unknown view type: " + viewType);
		}

	}

	@Override
	public void onBindViewHolder(AbstractAtmHolder holder, int position) {
		holder.bind(dataset.get(position));
	}

	@Override
	public int getItemViewType(int position) {
		if (position == expandedPos) {
			return TYPE_EXPANDED;
		}
		return TYPE_COLLAPSED;
	}

	@Override
	public int getItemCount() {
		// A null dataset, before setDataset or after clearing, counts as an empty list.
		return dataset == null? 0 : dataset.size();
	}

	@Override
	public long getItemId(int position) {
		// The id follows the item's hashCode, so an item whose hash changes is treated by
		// RecyclerView as a different row.
		return dataset.get(position).hashCode();
	}
}
