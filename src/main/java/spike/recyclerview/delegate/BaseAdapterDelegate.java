/*
 * Partial AdapterDelegate that remembers the adapter it is attached to and inflates its holder
 * from a layout the subclass names, without attaching it to the root. It derives item ids from the
 * item's hash code, and recycling does nothing.
 */
package spike.recyclerview.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseAdapterDelegate<VH extends RecyclerView.ViewHolder, T> implements AdapterDelegate<VH, T> {

    private CompositeAdapter<T> adapter;

    @Override
    public void onAttached(CompositeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRecycled(VH vh) {
    }

    protected CompositeAdapter<T> getAdapter() {
        return adapter;
    }

    protected abstract VH createViewHolder(View itemView);

    protected abstract int getLayoutRes();

    @Override
    public VH onCreate(LayoutInflater inflater, ViewGroup root) {
        final View itemView = inflater.inflate(getLayoutRes(), root, false);
        return createViewHolder(itemView);
    }

    @Override
    public long getItemId(int position, T item) {
        // Equal items get equal ids; the item must not be null.
        return item.hashCode();
    }

    protected T getItem(int position) {
        // Works only after onAttached, because the adapter field is null until then.
        return getAdapter().getItem(position);
    }
}
