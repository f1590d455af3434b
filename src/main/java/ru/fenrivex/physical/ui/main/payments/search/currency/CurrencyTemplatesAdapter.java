/*
 * Backs the currency template list. Rows come from the customer template layout and show a name.
 * Filtering matches names through RxFilter.containsIgnoreCase. Taps on a row or its remove button
 * go to a Listener, through two click handlers attached once per holder that look up the item at
 * click time.
 */
package ru.fenrivex.physical.ui.main.payments.search.currency;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.rx.RxFilter;
import ru.fenrivex.physical.ui.main.payments.search.FilterableAdapter;

public class CurrencyTemplatesAdapter extends FilterableAdapter<ItemViewHolder, CurrencyTemplateModelView> {


    private final LayoutInflater inflater;
    /**
     * Optional; while it is null, both kinds of click are ignored.
     */
    private Listener listener;

    public interface Listener {
        void onItemClick(CurrencyTemplateModelView item);
        void onRemoveClick(CurrencyTemplateModelView item);
    }

    public CurrencyTemplatesAdapter(Context context, List<CurrencyTemplateModelView> dataset) {
        super(dataset);
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected boolean applyFilterForItem(CurrencyTemplateModelView item, String filter) {
        return RxFilter.containsIgnoreCase(item.name, filter);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_customer_template, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(itemView);
        // The position is read when the click happens, so the item matches the current filtered
        // list. NO_POSITION during removal or layout drops the click.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                if (position !=  RecyclerView.NO_POSITION) {
                    listener.onItemClick(getItem(position));
                }
            }
        });
        // The remove button has its own click listener, so a tap on it is consumed there and does
        // not also fire the row click.
        holder.btnRemove.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                if (position !=  RecyclerView.NO_POSITION) {
                    listener.onRemoveClick(getItem(position));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public long getItemId(int position) {
        // The row id comes from the wrapped Template's hashCode, not from the wrapper's id-based
        // hashCode.
        return getItem(position).getModel().hashCode();
    }

}
