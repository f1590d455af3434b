/*
 * Calls onLoadMore on each downward scroll event once the remaining items come within a threshold
 * of the first visible position.
 */
package spike.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollListener extends RecyclerView.OnScrollListener {
    private final LinearLayoutManager mLayoutManager;
    private int mVisibleThreshold = 3;

    public ScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    @SuppressWarnings("unused")
    public ScrollListener(LinearLayoutManager layoutManager, int visibleThreshold) {
        mLayoutManager = layoutManager;
        mVisibleThreshold = visibleThreshold;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Upward scrolls never trigger loading.
        if (dy < 0) {
            return;
        }

        final int totalItemCount = mLayoutManager.getItemCount();
        if (totalItemCount <= 0) {
            return;
        }

        // This is the total minus the attached child count: 20 items with 5 children gives 15,
        // which fires once the first visible position reaches 12 with the default threshold of 3.
        final int lastVisibleItem = totalItemCount - view.getChildCount();

        if (lastVisibleItem <= mLayoutManager.findFirstVisibleItemPosition() + mVisibleThreshold) {
            onLoadMore();
        }
    }

    public abstract void onLoadMore();

}
