/*
 * Layers two children and slides the last one vertically over the first, driving a progress value
 * between 0 (overlay in place) and 1 (overlay pushed down by its full height). showOverlay and
 * hideOverlay both go through animateTo. animateTo cancels any running animator, records the
 * target and starts a decelerating ValueAnimator from the current progress. On each frame the
 * animator writes progress through applyProgress and then tells the listeners. onLayout reapplies
 * the stored progress because the offset is a multiple of the overlay's height. With fewer than
 * two children there is no overlay, and only the progress value and the listeners change.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Two layers: the first child stays in place, the last one is an overlay that slides down out of
 * view and back. Listeners hear the progress of the slide: 0 when the overlay is fully shown, 1
 * when it is fully hidden. The overlay starts hidden.
 */
public class SlidingLayout extends FrameLayout {

    /**
     * Called with the live progress on every animation frame, and once with the target when the
     * requested state is already reached.
     */
    public interface OnDragProgressListener {
        void onDragProgress(float progress);
    }

    /**
     * Every slide lasts this long whatever distance remains, so reversing a half-finished slide
     * still takes the full 250 ms.
     */
    private static final long DURATION_MS = 250;

    private final List<OnDragProgressListener> listeners = new ArrayList<>();
    /**
     * Null until the first slide that actually moves; each animateTo replaces it with a new
     * animator.
     */
    private ValueAnimator animator;
    /** 0 = overlay shown, 1 = overlay hidden. */
    private float progress = 1f;
    /** Where the running animation ends. */
    private float target = 1f;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addOnDragProgressListener(OnDragProgressListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnDragProgressListener(OnDragProgressListener listener) {
        listeners.remove(listener);
    }

    public boolean isOverlayShowing() {
        // Counts as showing while it slides in, so a toggle during the animation hides it again.
        return animator != null && animator.isRunning() ? target == 0f : progress < 1f;
    }

    public void showOverlay() {
        animateTo(0f);
    }

    public void hideOverlay() {
        animateTo(1f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The overlay's offset depends on its height, known only after layout.
        applyProgress(progress);
    }

    private View getOverlayView() {
        // The overlay exists only with at least two children; a lone child counts as the base
        // layer and is never moved.
        return getChildCount() > 1 ? getChildAt(getChildCount() - 1) : null;
    }

    /**
     * Cancelling first stops the old animator's update listener from writing progress after the
     * new target is set.
     */
    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        this.target = target;
        // With nothing to animate, listeners still hear the target once, so a caller always gets a
        // callback.
        if (progress == target) {
            notifyProgress(target);
            return;
        }
        // Starts from the live progress rather than the far end, so hiding at 0.4 animates 0.4 to
        // 1 without a jump.
        animator = ValueAnimator.ofFloat(progress, target);
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            applyProgress((float) a.getAnimatedValue());
            notifyProgress(progress);
        });
        animator.start();
    }

    private void applyProgress(float value) {
        progress = value;
        final View overlay = getOverlayView();
        if (overlay != null) {
            // At 1 the overlay moves down by exactly its height, e.g. 600 px tall gives
            // translationY 600; at 0 it sits where layout put it.
            overlay.setTranslationY(overlay.getHeight() * value);
            // A fully hidden overlay must not take the touches meant for the layer under it.
            overlay.setVisibility(value >= 1f ? INVISIBLE : VISIBLE);
        }
    }

    private void notifyProgress(float value) {
        // Iterating a copy lets a listener add or remove listeners while being called.
        for (OnDragProgressListener listener : new ArrayList<>(listeners)) {
            listener.onDragProgress(value);
        }
    }
}
