/*
 * Turns CustomerMessageModelView items into list rows inflated from the item_message layout and
 * reports row taps to one optional listener. The click handler is wired once per holder when the
 * holder is created. At tap time it looks up the item by the holder's current adapter position, so
 * taps still map to the right item after rows move. Item ids come from the model view's hash,
 * which is the hash of the message id.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;

public class CustomerMessageListAdapter extends AbstractListAdapter<CustomerMessageViewHolder, CustomerMessageModelView> {
	private final LayoutInflater inflater;
	private Listener listener;
	
	public CustomerMessageListAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected CustomerMessageViewHolder createHolderForType(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.item_message, parent, false);

		final CustomerMessageViewHolder holder = new CustomerMessageViewHolder(view);

		view.setOnClickListener((v) -> {
			if (listener != null) {
				int position = holder.getAdapterPosition();
				// -1 means the holder has no adapter position
				if (position != -1) {
					listener.onItemClick(dataset.get(position), position);
				}
			}
		});

		return holder;
	}

	@Override
	protected void onBindViewHolderForType(CustomerMessageViewHolder holder, int position, int viewType) {
		holder.bind(dataset.get(position));
	}

	@Override
	protected long getItemId(CustomerMessageModelView item) {
		// The int hash is widened to long, so two messages whose ids hash alike get the same item
		// id.
		return item.hashCode();
	}

	public interface Listener {
		void onItemClick(CustomerMessageModelView item, int position);
	}

}
