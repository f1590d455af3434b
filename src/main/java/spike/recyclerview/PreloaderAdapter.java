/*
 * Wraps a subclass's dataset in a RecyclerView adapter that can add one extra row after the last
 * data item, inflated from a given layout, as a loading indicator. Subclasses supply the dataset
 * size, holder creation and binding for normal rows. This class sends the reserved view type to
 * its own empty holder and never binds that row. Turning the indicator on or off notifies an
 * insertion or removal at the position just past the data.
 */
package spike.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class PreloaderAdapter<T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view type: if a subclass returned this value from getItemViewTypeForPosition, that
     * row would get the indicator holder and never be bound.
     */
    protected static final int TYPE_PRELOADER = Integer.MIN_VALUE;

    private final int mPreloaderRes;
    private final LayoutInflater mInflater;

    private boolean mShowPreload = false;

    public PreloaderAdapter(Context context, @LayoutRes int preloaderRes) {
        mInflater = LayoutInflater.from(context);
        mPreloaderRes = preloaderRes;
    }

    public final void showPreloadIndicator(boolean enabled) {
        if (mShowPreload != enabled) {
            mShowPreload = enabled;

            if (enabled) {
                // The indicator sits at index getDatasetSize(), so with 10 items it is inserted at
                // position 10.
                notifyItemInserted(getDatasetSize());
            } else {
                notifyItemRemoved(getDatasetSize());
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_PRELOADER) {
            final View view = mInflater.inflate(mPreloaderRes, parent, false);
            return new PreloaderViewHolder(view);
        } else {
            return createHolderForType(parent, viewType);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        if (viewType != TYPE_PRELOADER) {
            // Unchecked cast: holders for all non-indicator types come from createHolderForType,
            // so they are T.
            onBindViewHolderForType((T) holder, position, viewType);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        if (isPreloader(position)) {
            return TYPE_PRELOADER;
        }
        return getItemViewTypeForPosition(position);
    }

    @SuppressWarnings("WeakerAccess")
    protected int getItemViewTypeForPosition(int position) {
        return 0;
    }

    @Override
    public final int getItemCount() {
        return getDatasetSize() + (mShowPreload ? 1 : 0);
    }

    protected boolean isPreloader(int position) {
        // Any position at or past the dataset size counts as the indicator, and such a position
        // only exists while mShowPreload adds the extra row to getItemCount.
        return position >= getDatasetSize();
    }

    protected LayoutInflater getLayoutInflater() {
        return mInflater;
    }

    protected abstract int getDatasetSize();

    protected abstract T createHolderForType(ViewGroup parent, int viewType);

    abstract protected void onBindViewHolderForType(T holder, int position, int viewType);

    private static final class PreloaderViewHolder extends RecyclerView.ViewHolder {
        PreloaderViewHolder(View itemView) {
            super(itemView);
        }
    }

}
