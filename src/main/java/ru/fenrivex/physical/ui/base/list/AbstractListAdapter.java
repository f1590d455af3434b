/*
 * Holds the list's items for a PreloaderAdapter, which adds a loading row built from
 * list_preloader. The dataset is either replaced wholesale or extended at its end, each with the
 * matching change notification.
 */
package ru.fenrivex.physical.ui.base.list;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

import spike.recyclerview.PreloaderAdapter;

public abstract class AbstractListAdapter<VH extends RecyclerView.ViewHolder, E> extends PreloaderAdapter<VH> {

    protected List<E> dataset = Collections.emptyList();
    protected AbstractListAdapter.Listener<E> listener;

    public AbstractListAdapter(Context context) {
        super(context, R.layout.list_preloader);
    }

    public void setListener(Listener<E> listener) {
        this.listener = listener;
    }

    public final void setDataset(final List<E> dataset) {
        // Null becomes the immutable empty list, so getDatasetSize never sees null.
        this.dataset = dataset == null ? Collections.emptyList() : dataset;
        notifyDataSetChanged();
    }

    public void addDataset(final List<E> dataset) {
        if (dataset == null) {
            return;
        }
        final int size = dataset.size();
        if (size == 0) {
            return;
        }
        // An empty current list is replaced by a mutable copy, since it may be
        // Collections.emptyList(), which rejects addAll; for example, appending three items to it
        // yields a new list and notifies positions 0 to 2.
        final int count = this.dataset.size();
        if (count == 0) {
            this.dataset = new ArrayList<>(dataset);
        } else {
            this.dataset.addAll(count, dataset);
        }
        notifyItemRangeInserted(count, size);
    }

    public final E getItem(int position) {
        if (position < dataset.size() && position >= 0) {
            return dataset.get(position);
        }
        return null;
    }

    protected abstract long getItemId(E model);

    @Override
    public final long getItemId(int position) {
        // Preloader positions get the fixed id Long.MIN_VALUE; every other position asks the
        // subclass for its model's id.
        return isPreloader(position) ? Long.MIN_VALUE : getItemId(dataset.get(position));
    }

    @Override
    protected final int getDatasetSize() {
        return dataset.size();
    }

    //
    // Listener
    //

    public interface Listener<E> {

        void onItemClick(E model);
    }

}
