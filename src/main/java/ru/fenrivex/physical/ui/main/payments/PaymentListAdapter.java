/*
 * Feeds an ExpandableList of payment nodes into a RecyclerView, with three kinds of rows chosen by
 * each node's integer tag: group headers, a recent-payments strip and payment items. Clicking a
 * header expands or collapses it in the dataset, reports the exact range inserted or removed, and
 * then tells the listener. Clicks on recents and items are only forwarded to the listener. The
 * dataset is held by reference and changed in place, so expansion state lives in the
 * ExpandableList and not in the adapter.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.ui.widgets.ListHeaderView;

import spike.utils.expandablelist.ExpandableList;
import spike.utils.expandablelist.TagNode;

public class PaymentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Set by App.injector().inject in the constructor, before any item holder that needs it is
     * created.
     */
    @Inject
    Picasso picasso;

    /**
     * Null until setDataset is called; getItemCount then reports zero, so no other method reads
     * it.
     */
    private ExpandableList dataset;

    private Listener listener;

    public PaymentListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        App.injector().inject(this);
        // Stable ids come from getItemId and let RecyclerView match rows across the range
        // notifications sent on expand and collapse.
        setHasStableIds(true);
    }

    public void setDataset(ExpandableList dataset) {
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every node must be a TagNode whose tag is an Integer; anything else fails here with a
        // ClassCastException.
        return (Integer) ((TagNode) dataset.get(position)).getTag();
    }

    @Override
    public long getItemId(int position) {
        // The id is the node's hashCode, so a row keeps its id only while that hashCode does not
        // change.
        return dataset.get(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return dataset == null ? 0 : dataset.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Tags 1, 4 and 8 share one header view; any tag not listed falls through to the exception
        // below.
        switch (viewType) {
            // group headers
            case 1:
            case 4:
            case 8:
                ListHeaderView headerView = new ListHeaderView(context,
                        ContextCompat.getColor(context, R.color.payments_header_accent),
                        ContextCompat.getColor(context, R.color.payments_header_accent_selected));
                HeaderViewHolder holder = new HeaderViewHolder(headerView);
                headerView.setOnClickListener(view -> {
                    // NO_POSITION shows up while the row is being removed or the adapter is
                    // changing, so the click is ignored then.
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Payments.Header header = (Payments.Header) dataset.get(pos);
                    if (header.isExpanded()) {
                        // collapse returns how many rows vanished below the header; for example, a
                        // header at position 2 with three visible children removes positions 3 to
                        // 5.
                        int itemCount = dataset.collapse(header);
                        notifyItemRangeRemoved(pos + 1, itemCount);
                    } else {
                        int itemCount = dataset.expand(header);
                        notifyItemRangeInserted(pos + 1, itemCount);
                    }
                    // Rebind the header itself so its selected state follows the new expanded
                    // flag.
                    notifyItemChanged(pos);
                    if (listener != null) {
                        listener.onHeaderItemClick(header);
                    }
                });
                return holder;
            // recent payments
            case 65536:
                RecentPaymentsView recentsView = new RecentPaymentsView(context);
                recentsView.setListener((item, index) -> {
                    if (listener != null) {
                        listener.onRecentsItemClick(item);
                    }
                });
                return new RecentsViewHolder(recentsView);
            // payment items
            case 131072:
                View view = inflater.inflate(R.layout.item_payment, parent, false);
                final ItemViewHolder itemHolder = new ItemViewHolder(view, picasso);
                view.setOnClickListener(v -> {
                    int pos = itemHolder.getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        Payments.Item item = (Payments.Item) dataset.get(pos);
                        listener.onItemClick(v, item);
                    }
                });
                return itemHolder;
        }
        throw new IllegalArgumentException("Unknown view type: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Tags not listed here bind nothing, unlike onCreateViewHolder, which throws for them.
        switch (getItemViewType(position)) {
            case 1:
            case 4:
            case 8:
                Payments.Header group = (Payments.Header) dataset.get(position);
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                headerHolder.headerView.setTitle(group.title);
                // Headers alternate by their index among the dataset's children: index 0 is plain,
                // 1 is flipped and 2 is plain; an index of -1 gives -1 and stays plain.
                headerHolder.headerView.setDecorFlip(dataset.getChildren().indexOf(group) % 2 == 1);
                headerHolder.headerView.setSelected(group.isExpanded());
                break;
            case 65536:
                Payments.RecentsItem recentsItem = (Payments.RecentsItem) dataset.get(position);
                ((RecentsViewHolder)holder).bind(recentsItem);
                break;
            case 131072:
                Payments.Item item = (Payments.Item) dataset.get(position);
                ((ItemViewHolder) holder).bind(item);
                break;
        }
    }

    public interface Listener {
        void onHeaderItemClick(Payments.Header header);

        void onRecentsItemClick(RecentPaymentsView.Item item);

        void onItemClick(View view, Payments.Item item);
    }
}
