/*
 * Hooks into RecyclerView's touch interception: every event passes through a GestureDetector, and
 * when it reports a single tap, the row under the touch point is looked up and its adapter
 * position reported to the listener.
 */
package spike.recyclerview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports single taps on the rows of a RecyclerView without listeners on each row: the tap is
 * mapped to the child view under it and that child's adapter position. Touches are never
 * consumed, so the rows still get their own clicks and the list still scrolls.
 */
public class ItemTouchClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public ItemTouchClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Only onSingleTapUp returns true, so the detector answers true for the up event that ends
        // a tap, not for scrolls or long presses.
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (gestureDetector.onTouchEvent(e) && listener != null) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                int position = rv.getChildAdapterPosition(child);
                // A row being removed or not yet laid out has no position to report.
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(rv, child, position);
                }
            }
        }
        // Returning false keeps RecyclerView from routing the gesture to onTouchEvent below, which
        // is why that method is empty.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
