/*
 * Draws a red backdrop with a white trash icon behind a list row as it is swiped left, and reports
 * the swiped row's position to a DeleteCallback. ItemTouchHelper asks getMovementFlags, which
 * allows left swipes only. It calls onChildDraw on every frame of the gesture, and onSwiped once
 * the row is dismissed.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

public class SwipeToDeleteTouchHelper extends ItemTouchHelper.Callback {
    private final DeleteCallback callback;

    private final Context context;
    Drawable xMark;
    int xMarkMargin;
    Drawable background;
    boolean initiated;

    public SwipeToDeleteTouchHelper(DeleteCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    /**
     * Runs once, from the first onChildDraw that gets past the checks. The SRC_ATOP filter
     * repaints every opaque pixel of the icon white and keeps its shape.
     */
    private void init() {
        background = new ColorDrawable(Color.RED);
        xMark = ContextCompat.getDrawable(context, R.drawable.ic_delete_sweep);
        //noinspection ConstantConditions
        xMarkMargin = (int) context.getResources().getDimension(R.dimen.ic_trash_margin);
        xMark.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        initiated = true;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, ItemTouchHelper.LEFT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder viewHolder1) {
        return false;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View itemView = viewHolder.itemView;

        // Header rows return before super.onChildDraw. They get neither the backdrop nor the
        // default offset that ItemTouchHelper applies to the row.
        if (viewHolder instanceof HeaderViewHolder) return;

        // -1 is RecyclerView.NO_POSITION: the row is no longer bound to an item, so nothing is
        // drawn for it.
        if (viewHolder.getAdapterPosition() == -1) return;

        if (!initiated) init();

        // For a left swipe dX is negative, so the red area runs from the row's right edge back to
        // where the row now ends. With right 1080 and dX -300 it covers x 780 to 1080.
        background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        background.draw(c);


        int itemHeight = itemView.getBottom() - itemView.getTop();
        int intrinsicWidth = xMark.getIntrinsicWidth();
        int intrinsicHeight = xMark.getIntrinsicWidth();

        // The icon sits xMarkMargin in from the right edge and is centred vertically in the row.
        int xMarkLeft = itemView.getRight() - xMarkMargin - intrinsicWidth;
        int xMarkRight = itemView.getRight() - xMarkMargin;
        int xMarkTop = itemView.getTop() + (itemHeight - intrinsicHeight) / 2;
        int xMarkBottom = xMarkTop + intrinsicHeight;
        xMark.setBounds(xMarkLeft, xMarkTop, xMarkRight, xMarkBottom);

        xMark.draw(c);

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        callback.deleteItem(viewHolder.getBindingAdapterPosition());
    }

}
