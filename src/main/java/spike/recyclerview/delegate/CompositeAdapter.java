/*
 * Holds the items and the delegate list; a view type is an index into that list. getItemViewType
 * picks the delegate and onCreateViewHolder asks it for a holder. onBind and onViewRecycled route
 * back to it through the holder's view type, so each delegate only ever sees holders it created.
 */
package spike.recyclerview.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose view types are its delegates: an item is shown by the first delegate whose
 * isType accepts it, and the view type is that delegate's index.
 */
public class CompositeAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<AdapterDelegate<RecyclerView.ViewHolder, T>> delegates = new ArrayList<>();
    private final List<T> items = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public CompositeAdapter(AdapterDelegate<? extends RecyclerView.ViewHolder, T>... delegates) {
        for (AdapterDelegate<? extends RecyclerView.ViewHolder, T> delegate : delegates) {
            // The unchecked cast holds because a holder is only handed to the delegate whose index
            // is its view type. Each delegate learns its adapter here, in the order given.
            this.delegates.add((AdapterDelegate<RecyclerView.ViewHolder, T>) delegate);
            delegate.onAttached(this);
        }
    }

    public void setItems(List<? extends T> items) {
        this.items.clear();
        // Items are copied, so later changes to the caller's list need another setItems; null just
        // empties the adapter.
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        T item = items.get(position);
        for (int i = 0; i < delegates.size(); i++) {
            // Order matters: if two delegates accept the same item, the one listed first always
            // wins. An item no delegate accepts throws.
            if (delegates.get(i).isType(item)) return i;
        }
        throw new IllegalStateException("No delegate for item " + item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegates.get(viewType).onCreate(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegates.get(holder.getItemViewType()).onBind(holder, position, items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return delegates.get(getItemViewType(position)).getItemId(position, items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        // Skips holders whose view type is not an index, such as RecyclerView.INVALID_TYPE (-1).
        if (type >= 0 && type < delegates.size()) delegates.get(type).onRecycled(holder);
    }
}
