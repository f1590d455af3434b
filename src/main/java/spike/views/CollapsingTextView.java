/*
 * Keeps at most one running animator: expand and collapse first cancel the previous one, then take
 * a new animator from utils and attach an end action. The end action runs only if that animation
 * finishes uncancelled. So a collapse that interrupts an expand never resets the height to
 * wrap_content afterwards.
 */
package spike.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that opens and closes by animating its height (see {@link utils}). Once opened it goes
 * back to wrap_content, so later text changes still fit; once closed it is GONE.
 */
public class CollapsingTextView extends AppCompatTextView {

    private ValueAnimator animator;

    public CollapsingTextView(Context context) {
        super(context);
    }

    public CollapsingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void expand(int durationMs) {
        cancelAnimation();
        animator = utils.expand(this, durationMs);
        // A fresh listener per animation keeps one animation's cancelled flag from affecting the
        // next.
        animator.addListener(new EndListener() {
            @Override
            void onEnd() {
                getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                requestLayout();
            }
        });
    }

    public void collapse(int durationMs) {
        cancelAnimation();
        animator = utils.collapse(this, durationMs);
        animator.addListener(new EndListener() {
            @Override
            void onEnd() {
                // The last frame may stop just above 1px, where utils.collapse keeps the view.
                setVisibility(GONE);
            }
        });
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps end actions from touching a view that has left the window.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * Runs onEnd only for an animation that ran to its end, not for a cancelled one.
     */
    private abstract static class EndListener extends AnimatorListenerAdapter {
        private boolean cancelled;

        @Override
        public void onAnimationCancel(Animator animation) {
            // Android calls onAnimationEnd after onAnimationCancel, so this flag is what
            // suppresses onEnd for a cancelled run.
            cancelled = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (!cancelled) onEnd();
        }

        abstract void onEnd();
    }
}
