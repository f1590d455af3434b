package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

public class ItemSeparatorDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final Paint paint;

    public ItemSeparatorDecoration(int height, int color) {
        this.height = height;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    public ItemSeparatorDecoration(Context context) {
        this(
                context.getResources().getDimensionPixelSize(R.dimen.list_divider_height),
                ContextCompat.getColor(context, R.color.list_divider)
        );
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int x0 = parent.getPaddingLeft();
        int x1 = parent.getWidth() - parent.getPaddingRight();
        // The last child is skipped, so no divider is drawn below it.
        int childCount = parent.getChildCount() - 1;
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // Translation is added so the divider follows item animations.
            int y0 = (int) (child.getBottom() + child.getTranslationY());
            c.drawRect(x0, y0, x1, y0 + height, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Compares an adapter position with the adapter item count, so only the last item
        // gets no gap.
        if (parent.getChildAdapterPosition(view) != state.getItemCount()-1) {
            // Space is reserved below the item, where onDraw paints the divider, so the two
            // meet in the same gap.
            outRect.set(0, 0, 0, height);
        }
    }
}
