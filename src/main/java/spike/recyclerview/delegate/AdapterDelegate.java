/*
 * Contract for one item kind in a CompositeAdapter: it claims matching objects, creates and binds
 * their holders, and supplies ids.
 */
package spike.recyclerview.delegate;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface AdapterDelegate<VH extends RecyclerView.ViewHolder, T> {
    void onAttached(CompositeAdapter<T> adapter);

    void onRecycled(VH vh);

    boolean isType(Object object);

    VH onCreate(LayoutInflater inflater, ViewGroup root);

    void onBind(VH vh, int index, T item);

    long getItemId(int index, T item);
}
