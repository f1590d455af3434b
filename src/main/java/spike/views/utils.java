/*
 * Animates a view's height open or closed by rewriting LayoutParams.height on every frame and
 * requesting layout. Both methods start the animator and return it, so callers can cancel it or
 * add listeners.
 */
package spike.views;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

public class utils {
    public static ValueAnimator expand(final View v, long durationInms) {
        // The target height is measured at the parent's width minus the view's left and right
        // margins, so the view's layout params must be MarginLayoutParams and its parent a View.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth() - ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).leftMargin - ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).rightMargin, View.MeasureSpec.EXACTLY), ViewGroup.LayoutParams.WRAP_CONTENT);
        final int targetHeight = v.getMeasuredHeight();

        // Height is set to 1 before the view becomes visible so it does not appear at full size
        // for a frame. The animation starts from getHeight(), the last laid-out height, for
        // example 0 for a view that was GONE.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);

        ValueAnimator anim = ValueAnimator.ofInt(v.getHeight(), targetHeight);
        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            v.getLayoutParams().height = val;
            v.requestLayout();
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(durationInms);
        anim.start();
        return anim;
    }

    public static ValueAnimator collapse(final View v, long durationInms) {
        ValueAnimator anim = ValueAnimator.ofInt(v.getHeight(), 0);
        anim.setInterpolator(new DecelerateInterpolator());

        anim.addUpdateListener(valueAnimator -> {
            int val = (Integer) valueAnimator.getAnimatedValue();
            // Once the height reaches 1 or less, the view is set GONE, so the last frame leaves it
            // hidden rather than laid out at zero height.
            if (val <= 1) {
                v.setVisibility(View.GONE);
            }
            v.getLayoutParams().height = val;
            v.requestLayout();
        });
        anim.setInterpolator(new DecelerateInterpolator());
        anim.setDuration(durationInms);
        anim.start();
        return anim;
    }
}
