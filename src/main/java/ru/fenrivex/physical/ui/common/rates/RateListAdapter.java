/*
 * Displays a flattened ExpandableList in a RecyclerView, using each node's Integer tag as its view
 * type. Tapping a group title collapses or expands that group and reports the changed row range.
 * Taps on a rate's buy or sell value are resolved to the row's Rate and passed to the Listener.
 * setDataset must run before the RecyclerView asks for item counts, because getItemCount reads
 * dataset directly.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.ListHeaderView;
import ru.cytanex.api.model.Rate;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

class RateListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Listener listener;
    private ExpandableList dataset;

    public RateListAdapter(Listener listener) {
        this.listener = listener;
    }

    public ExpandableList getDataset() {
        return dataset;
    }

    public void setDataset(ExpandableList dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        RecyclerView.ViewHolder holder;
        View root;
        switch (viewType) {
            case CurrencyRates.HEADER_RATES_ROLE:
                holder = createHeaderHolder(context);
                break;
            case CurrencyRates.HEADER_RATES:
                // Column header rows reuse RateViewHolder but are never bound, so their layout
                // shows as inflated.
                root = inflater.inflate(R.layout.item_currency_rate_header, parent, false);
                holder = new RateViewHolder(root);
                break;
            case CurrencyRates.ITEM_RATE:
                root = inflater.inflate(R.layout.item_currency_rate, parent, false);
                RateViewHolder rateHolder = new RateViewHolder(root);
                View buyView = root.findViewById(R.id.text_value_buy);
                View sellView = root.findViewById(R.id.text_value_sell);
                // Clicks resolve the row at tap time through the holder, so a recycled holder
                // reports its current row.
                buyView.setOnClickListener(v -> onRateItemClick(rateHolder, "buy"));
                sellView.setOnClickListener(v -> onRateItemClick(rateHolder, "sell"));
                holder = rateHolder;
                break;
            default:
                // Reached for any tag other than 1, 4 or 16.
                throw new IllegalArgumentException("Unknown view type: " + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case CurrencyRates.HEADER_RATES_ROLE:
                CurrencyRates.Header header = (CurrencyRates.Header) dataset.get(position);
                HeaderViewHolder roleHolder = (HeaderViewHolder) holder;
                roleHolder.headerView.setTitle(header.title);
                // The index counts only top-level groups, so the second group gets the flipped
                // arrow.
                roleHolder.headerView.setDecorFlip(dataset.getChildren().indexOf(header) % 2 == 1); // Нечетные флипаем стрелочку.
                // Selected state mirrors expansion; notifyItemChanged after a toggle rebinds it.
                roleHolder.headerView.setSelected(header.isExpanded());
                break;
            case CurrencyRates.ITEM_RATE:
                CurrencyRates.RatesItem item = (CurrencyRates.RatesItem) dataset.get(position);
                ((RateViewHolder)holder).bind(item);
                break;
            default:
                break;
        }
    }

    private RecyclerView.ViewHolder createHeaderHolder(Context context) {
        ListHeaderView headerView = new CollapsingCurrencyHeader(context);
        HeaderViewHolder holder = new HeaderViewHolder(headerView);
        headerView.setOnClickListener(v -> {
            // A header tapped during a layout change may return NO_POSITION, and such taps are
            // ignored.
            final int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            final CurrencyRates.Header header = (CurrencyRates.Header) dataset.get(position);
            if (header.isExpanded()) {
                // The count returned by collapse or expand is the number of rows right below the
                // header; e.g. a header at 0 reporting 4 removes rows 1 to 4.
                notifyItemRangeRemoved(position + 1, dataset.collapse(header));
            } else {
                notifyItemRangeInserted(position + 1, dataset.expand(header));
            }
            // Rebinds the header itself so its selected state follows the new expansion.
            notifyItemChanged(position);
            if (listener != null) {
                listener.onHeaderItemClick(header);
            }
        });
        return holder;
    }

    private void onRateItemClick(RecyclerView.ViewHolder holder, String rateType) {
        final int position = holder.getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            if (listener != null) {
                final CurrencyRates.RatesItem item = (CurrencyRates.RatesItem) dataset.get(position);
                // item.model is the first Rate the row was built from, not any Rate merged into it
                // later.
                listener.onRateItemClick(item.model, rateType);
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override
    public int getItemViewType(int position) {
        TagNode item = (TagNode) dataset.get(position);
        // Tags are the Integers set in CurrencyRates: 1, 4 or 16.
        return (Integer) item.getTag();
    }

    /**
     * Both callbacks are invoked from click handlers on the main thread.
     */
    public interface Listener {

        void onHeaderItemClick(CurrencyRates.Header header);

        void onRateItemClick(Rate rate, String rateType);
    }
}
