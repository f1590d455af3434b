/*
 * Binds template view models to list rows and filters them by name. Row clicks and remove-button
 * clicks go to a single Listener, which the activity sets after construction. Picasso is injected
 * in the constructor and handed to each holder to load icons.
 */
package ru.fenrivex.physical.ui.main.payments.search.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

public class CustomerTemplatesAdapter extends FilterableAdapter<ItemViewHolder, CustomerTemplateModelView> {

	@Inject
	Picasso picasso;

	private final LayoutInflater inflater;
	private Listener listener;

	public CustomerTemplatesAdapter(Context context, List<CustomerTemplateModelView> models) {
		super(models);

		App.injector().inject(this);

		this.inflater = LayoutInflater.from(context);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@Override
	protected boolean applyFilterForItem(CustomerTemplateModelView item, String filter) {
		// Only the name is tested against the filter, through RxFilter.containsIgnoreCase; the id
		// and icon play no part.
		return RxFilter.containsIgnoreCase(item.name, filter);
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = inflater.inflate(R.layout.item_customer_template, parent, false);
		final ItemViewHolder holder = new ItemViewHolder(v);
		v.setOnClickListener(view -> {
			if (listener != null) {
				// The position is read at click time rather than captured at creation, because
				// holders are reused. NO_POSITION means the row is being removed or is not yet
				// laid out, so the click is dropped.
				int position = holder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION) {
					listener.onItemClick(getItem(position));
				}
			}
		});

		holder.btnRemove.setOnClickListener(view -> {
			if (listener != null) {
				int position = holder.getAdapterPosition();
				if (position != RecyclerView.NO_POSITION) {
					listener.onRemoveClick(getItem(position));
				}
			}
		});

		return holder;
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		final CustomerTemplateModelView item = getItem(position);

		holder.bind(item, picasso);
	}

	@Override
	public long getItemId(int position) {
		// Uses the Template's own hashCode, not the view model's id-based one.
		return getItem(position).getModel().hashCode();
	}

	public interface Listener {
		void onItemClick(CustomerTemplateModelView model);

		void onRemoveClick(CustomerTemplateModelView models);
	}
}
