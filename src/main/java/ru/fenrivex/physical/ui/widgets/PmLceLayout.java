/*
 * Switches a StateLayout among content, empty, error and progress layers, numbered 0, 1, 2 and 3
 * in the calls to showLayer. Progress shows at once and cancels any pending switch. Content, empty
 * and error go through showLayerDelayed, which posts the switch 500 ms later and keeps one pending
 * Runnable in currentAction, so a newer request replaces an older one. The empty and error layers
 * are the nested EmptyView and ErrorView, created when StateLayout asks for them and kept in
 * fields that the message and listener setters use. Layer changes fade through alpha animators,
 * except that the loading layer skips the fade.
 */
package ru.fenrivex.physical.ui.widgets;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.fenrivex.physical.R;

import spike.views.StateLayout;

public class PmLceLayout extends StateLayout {
    /**
     * Delay in milliseconds before a content, empty or error layer replaces the current one; a
     * showProgress call within this window cancels the switch.
     */
    private static final long SHOW_DELAY = 500L;

    private EmptyView empty;
    private ErrorView error;
    /**
     * The pending delayed layer switch, or null when none is queued; the Runnable clears it itself
     * once it has run.
     */
    private Runnable currentAction;

    public PmLceLayout(Context context) {
        this(context, null);
    }

    public PmLceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // State saving is turned off, so the framework neither saves nor restores this view's own
        // state.
        setSaveEnabled(false);
        // Fade-in from alpha 0 to 1 and fade-out from 1 to 0; the targets are left null here and
        // the animators are handed to StateLayout.
        setTransitionAnimators(ObjectAnimator.ofFloat(null, "alpha", 0f, 1f), ObjectAnimator.ofFloat(null, "alpha", 1f, 0f));
    }

    @Override protected void startAnimations(View currentView, Animator endCurrentAnimator, View newView, Animator startNewAnimator) {
        // Any layer other than the loading one animates through StateLayout; the loading view is
        // set fully opaque by hand because no fade-in runs for it.
        if (newView != getLoadingView()) {
            super.startAnimations(currentView, endCurrentAnimator, newView, startNewAnimator);
        } else {
            newView.setAlpha(1f);
            syncLayerVisibility();        // The loading view appears at once, without fading in
        }
    }

    public void showProgress() {
        // progress_text is optional in lce_progress; if it is absent, the text step is skipped but
        // the layer still switches.
        TextView progressText = getLoadingView().findViewById(R.id.progress_text);
        if (progressText != null) {
            progressText.setText(R.string.loading);
        }

        // Cancels a pending delayed switch so that it cannot replace the progress layer once that
        // layer is shown.
        if (currentAction != null) removeCallbacks(currentAction);
        showLayer(3);
    }
    public void showProgress(String message) {
        TextView progressText = getLoadingView().findViewById(R.id.progress_text);
        if (progressText != null) {
            progressText.setText(message);
        }

        if (currentAction != null) removeCallbacks(currentAction);
        showLayer(3);
    }

    public void showContent() {
        if (currentAction != null) removeCallbacks(currentAction);
        // If content is already visible, nothing is posted; otherwise the switch to layer 0 waits
        // SHOW_DELAY, so a showProgress within 500 ms keeps content from flashing.
        if (getVisibleLayer() != 0) {
            showLayerDelayed(0);
        }
    }

    public void showError(final CharSequence errorMessage) {
        // The message is set at once even though the error layer appears only after the delay; if
        // the error layer is already visible, no switch is posted.
        error.setErrorMessage(errorMessage);
        if (getVisibleLayer() != 2) {
            showLayerDelayed(2);
        }
    }

    public void showErrorImmediately(final CharSequence errorMessage) {
        error.setErrorMessage(errorMessage);
        // Unlike showError, this cancels any pending switch and shows layer 2 without waiting.
        if (currentAction != null) removeCallbacks(currentAction);
        if (getVisibleLayer() != 2) {
            showLayer(2);
        }
    }

    public void showError(@StringRes int errorMessageId) {
        showError(getContext().getString(errorMessageId));
    }

    public void showEmpty(final CharSequence emptyMessage) {
        empty.setEmptyMessage(emptyMessage);
        if (getVisibleLayer() != 1) {
            showLayerDelayed(1);
        }
    }

    private void showLayerDelayed(int layer) {
        // Only one delayed switch exists at a time: the previous Runnable is removed before the
        // new one is posted.
        if (currentAction != null) removeCallbacks(currentAction);
        // currentAction is assigned before posting; the Runnable resets it to null after
        // switching, so later calls do not try to remove a callback that has already run.
        postDelayed(currentAction = () -> {
            showLayer(layer);
            currentAction = null;
        }, SHOW_DELAY);
    }

    public void showEmpty(@StringRes int emptyMessageId) {
        showEmpty(getContext().getString(emptyMessageId));
    }

    /**
     * One listener for both reload buttons; null hides both buttons.
     */
    public void setOnReloadClickListener(View.OnClickListener listener) {
        setOnErrorReloadClickListener(listener);
        setOnEmptyReloadClickListener(listener);
    }

    public void setOnEmptyReloadClickListener(View.OnClickListener listener) {
        // A null text keeps the button's current text.
        setOnEmptyReloadClickListener(null, listener);
    }

    public void setOnEmptyReloadClickListener(CharSequence buttonText, View.OnClickListener listener) {
        if (buttonText != null) {
            empty.setButtonText(buttonText);
        }
        empty.setOnReloadClickListener(listener);
    }

    public void setOnErrorReloadClickListener(View.OnClickListener listener) {
        error.setOnReloadClickListener(listener);
    }

    public void setOnErrorReloadClickListener(CharSequence buttonText, View.OnClickListener listener) {
        if (buttonText != null) {
            error.setButtonText(buttonText);
        }
        error.setOnReloadClickListener(listener);
    }

    /**
     * The casts hold for EmptyView and ErrorView; the root of lce_progress must also be a
     * LinearLayout, or this throws ClassCastException.
     */
    public void setLayersGravity(int gravity) {
        ((LinearLayout)getErrorView()).setGravity(gravity);
        ((LinearLayout)getEmptyView()).setGravity(gravity);
        ((LinearLayout)getLoadingView()).setGravity(gravity);
    }

    @Override
    protected View generateLoadingView(LayoutInflater inflater) {
        // attachToRoot is false, so the view comes back unattached and this layout only supplies
        // its layout params.
        return inflater.inflate(R.layout.lce_progress, this, false);
    }

    @Override
    protected View generateEmptyView(LayoutInflater inflater) {
        // Keeps the view in empty, which showEmpty and the empty listener setters dereference;
        // this must have run before they are called.
        return empty = new EmptyView(inflater);
    }

    @Override
    protected View generateErrorView(LayoutInflater inflater) {
        return error = new ErrorView(inflater);
    }

    @Override protected void syncLayerVisibility() {
        // While animations run, visibility is left to them. Otherwise each child whose
        // LayoutParams layer equals the visible layer becomes VISIBLE and all others INVISIBLE,
        // keeping their space in layout. Every child must carry StateLayout.LayoutParams for the
        // cast.
        if (hasRunningAnimations()) return;

        int childCount = getChildCount();
        int visibleLayer = getVisibleLayer();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            child.setVisibility(visibleLayer == ((StateLayout.LayoutParams)child.getLayoutParams()).layer? VISIBLE : INVISIBLE);
        }
    }

    static final class EmptyView extends LinearLayout {
        @BindView(R.id.text_empty)       TextView textEmpty;
        @BindView(R.id.btn_reload)       Button   btnReload;

        public EmptyView(LayoutInflater layoutInflater) {
            super(layoutInflater.getContext());

            // Clickable, so taps on the empty layer are consumed instead of reaching views behind
            // it.
            setClickable(true);
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            int padding = layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.lce_padding);
            setPadding(padding, padding, padding, padding);

            // Inflated into this LinearLayout before binding, since ButterKnife looks up
            // text_empty and btn_reload among these children.
            layoutInflater.inflate(R.layout.lce_empty, this, true);
            ButterKnife.bind(this);
        }

        public void setEmptyMessage(CharSequence emptyMessage) {
            textEmpty.setText(emptyMessage);
        }

        public void setButtonText(CharSequence buttonText) {
            btnReload.setText(buttonText);
        }

        public void setOnReloadClickListener(View.OnClickListener listener) {
            btnReload.setOnClickListener(listener);
            // A null listener hides the button entirely, so a layer with no reload action shows
            // only its text.
            btnReload.setVisibility(listener == null? GONE : VISIBLE);
        }
    }

    static final class ErrorView extends LinearLayout {
        @BindView(R.id.text_error) TextView textError;
        @BindView(R.id.btn_reload) Button   btnReload;

        public ErrorView(LayoutInflater layoutInflater) {
            super(layoutInflater.getContext());

            // Clickable, so taps on the error layer are consumed instead of reaching views behind
            // it.
            setClickable(true);
            setGravity(Gravity.CENTER);
            setOrientation(VERTICAL);
            int padding = layoutInflater.getContext().getResources().getDimensionPixelSize(R.dimen.lce_padding);
            setPadding(padding, padding, padding, padding);

            layoutInflater.inflate(R.layout.lce_error, this, true);
            ButterKnife.bind(this);
        }

        public void setErrorMessage(CharSequence errorMessage) {
            textError.setText(errorMessage);
        }

        public void setButtonText(CharSequence buttonText) {
            btnReload.setText(buttonText);
        }

        public void setOnReloadClickListener(View.OnClickListener listener) {
            btnReload.setOnClickListener(listener);
            // A null listener hides the button, as in EmptyView.
            btnReload.setVisibility(listener == null? GONE : VISIBLE);
        }
    }
}
