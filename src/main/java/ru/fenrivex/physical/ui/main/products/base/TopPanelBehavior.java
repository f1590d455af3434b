/*
 * Moves the top panel and the tab container with vertical nested scrolls. A downward scroll is
 * taken by the panel before the tab, and an upward scroll reaches the panel only after the tab has
 * used what it can. All movement goes through offsetPanel, which clamps the panel's translation,
 * and syncContainer copies every change onto the container.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

/**
 * Slides the product's top panel up while the selected tab scrolls down, until only the tab strip
 * (its last collapsedHeight pixels) is left, and back when the tab scrolls up past its top. The
 * tab container follows the panel's bottom edge.
 */
public class TopPanelBehavior extends CoordinatorLayout.Behavior<View> {

    private final View topPanel;
    private final ViewGroup tabContainer;
    private final int collapsedHeight;

    public TopPanelBehavior(Context context, View topPanel, ViewGroup tabContainer, int collapsedHeight) {
        super(context, null);
        this.topPanel = topPanel;
        this.tabContainer = tabContainer;
        this.collapsedHeight = collapsedHeight;
        // Places the container under the panel from the start, using the panel's height at that
        // moment.
        syncContainer();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only vertical scrolls are followed; horizontal ones never reach this behavior's
        // handlers.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Scrolling the content down collapses the panel first; the tab gets only what is left.
        if (dy > 0) {
            // Example: a panel 200 px high with collapsedHeight 50 sits at -140; dy 30 moves it to
            // -150 and consumes 10, and the tab scrolls the other 20.
            consumed[1] = offsetPanel(-dy);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                               @NonNull View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        // The panel expands only once the tab has reached its own top.
        if (dyUnconsumed < 0) {
            // Added to what earlier handlers consumed; the offset passed is positive here, so the
            // result is negative like dyUnconsumed.
            consumed[1] += offsetPanel(-dyUnconsumed);
        }
    }

    /**
     * Moves the panel by delta pixels within [-(height - collapsedHeight), 0] and returns the
     * amount of scroll used, with the scroll's sign.
     */
    private int offsetPanel(int delta) {
        // The max with 0 keeps a panel no taller than collapsedHeight from moving at all.
        float min = -Math.max(0, topPanel.getHeight() - collapsedHeight);
        float current = topPanel.getTranslationY();
        float next = Math.max(min, Math.min(0f, current + delta));
        if (next == current) {
            return 0;
        }
        topPanel.setTranslationY(next);
        syncContainer();
        // Example: from 0 with delta -30 the result is 30; from -150 with delta 20 it is -20.
        return (int) (current - next);
    }

    private void syncContainer() {
        float bottom = topPanel.getHeight() + topPanel.getTranslationY();
        tabContainer.setTranslationY(bottom);
        // The container keeps the screen height, so its bottom part hidden below the screen is
        // padded off to keep the last rows reachable.
        tabContainer.setPadding(tabContainer.getPaddingLeft(), tabContainer.getPaddingTop(),
                tabContainer.getPaddingRight(), (int) bottom);
    }
}
