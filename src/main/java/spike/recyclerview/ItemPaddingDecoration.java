/*
 * Adds the same fixed spacing on the left, top, right and bottom of every item a RecyclerView lays
 * out; the no-argument form adds none.
 */
package spike.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemPaddingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Kept in left, top, right, bottom order to match Rect.set.
     */
    private final int[] offsets;

    public ItemPaddingDecoration() {
        this(0, 0, 0, 0);
    }

    public ItemPaddingDecoration(int left, int top, int right, int bottom) {
        offsets = new int[] {left, top, right, bottom};
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(offsets[0], offsets[1], offsets[2], offsets[3]);
    }
}
