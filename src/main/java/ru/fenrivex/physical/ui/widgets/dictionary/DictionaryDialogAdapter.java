/*
 * Adapter for the dialog's list: it keeps an appendable list of items, each supplying its own
 * layout id as the view type, and reports clicks through a weakly held listener. isLoading treats
 * any item count above the data size as a shown loading row added by PreloaderAdapter.
 */
package ru.fenrivex.physical.ui.widgets.dictionary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.dictionary.utils.Dictionable;

import spike.recyclerview.PreloaderAdapter;

class DictionaryDialogAdapter extends PreloaderAdapter<DictionaryDialogAdapter.DictionaryViewHolder> implements View.OnClickListener {

    private final List<Dictionable> data = new ArrayList<>();
    /**
     * Optional row put first whenever data is filled into an empty list; setting it only takes
     * effect on the next such fill.
     */
    private Dictionable empty;
    /**
     * Held weakly so the adapter does not keep the listener alive; clicks are dropped once it is
     * gone.
     */
    private WeakReference<Listener> listener;
    private Integer selectedIndex;

    DictionaryDialogAdapter(Context context) {
        super(context, R.layout.list_preloader);
    }

    void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    void addEmpty(Dictionable empty) {
        this.empty = empty;
    }

    /**
     * A null or empty list clears everything; any other list is appended, so pages build up. The
     * empty row goes in before the first page only, e.g. 10 rows into an empty list with an empty
     * row set gives 11 items at 0 to 10.
     */
    void setData(List<Dictionable> dataset) {
        if (dataset == null || dataset.isEmpty()) {
            if (!data.isEmpty()) {
                final int size = data.size();
                data.clear();
                notifyItemRangeRemoved(0, size);
            }
            return;
        }
        int startIndex = data.size();
        if (startIndex == 0 && empty != null) {
            data.add(empty);
        }
        data.addAll(dataset);
        // Only the appended range is notified, counting the empty row when it was added.
        notifyItemRangeInserted(startIndex, data.size() - startIndex);
    }

    boolean isLoading() {
        return getItemCount() > getDatasetSize();
    }

    @Override
    protected int getItemViewTypeForPosition(int position) {
        return data.get(position).getLayout();
    }

    @Override
    protected DictionaryViewHolder createHolderForType(ViewGroup parent, int viewType) {
        final View v = getLayoutInflater().inflate(viewType, parent, false);
        v.setOnClickListener(this);
        return new DictionaryViewHolder(v);
    }

    @Override
    protected void onBindViewHolderForType(DictionaryViewHolder holder, int position, int viewType) {
        // The position is stored as the tag so the one shared click listener can find the item.
        holder.itemView.setTag(position);
        holder.bind(data.get(position));
    }

    @Override
    protected int getDatasetSize() {
        return data.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks count only while the listener is alive and the tag is an Integer; selectedIndex
        // records the position counting the empty row, if any.
        if (listener != null && listener.get() != null && v.getTag() instanceof Integer) {
            selectedIndex = (Integer) v.getTag();
            listener.get().onItemClicked(data.get(selectedIndex));
        }
    }

    public Dictionable getByIndex(Integer index) {
        // Null, -1 or an index at or past the end gives null instead of throwing.
        return index == null || index == -1 || index >= data.size() ? null : data.get(index);
    }

    public Integer getSelectedIndex() {
        return selectedIndex;
    }

    protected static class DictionaryViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvId;
        private final TextView tvName;
        private final TextView tvDescription;

        DictionaryViewHolder(View itemView) {
            super(itemView);
            tvId = (TextView) itemView.findViewById(R.id.text_view_id);
            tvName = (TextView) itemView.findViewById(R.id.text_view_name);
            tvDescription = (TextView) itemView.findViewById(R.id.text_view_description);
        }

        void bind(Dictionable item) {
            // Each text view is optional, so a layout from getLayout may leave any of them out.
            if (tvId != null) {
                tvId.setText(item.getId());
            }
            if (tvName != null) {
                tvName.setText(item.getName());
            }
            if (tvDescription != null) {
                tvDescription.setText(item.getDescription());
            }
        }
    }

    interface Listener {
        void onItemClicked(Dictionable item);
    }
}
