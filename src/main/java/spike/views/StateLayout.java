/*
 * Hosts up to four child views, each tagged with one of the four layer constants in its
 * LayoutParams, and keeps one of them visible at a time. Subclasses supply the empty, error and
 * loading views, which setup adds from the constructor unless turned off. A child with no layer
 * attribute becomes the content layer. showLayer records the new layer, brings its view forward
 * and passes both views to startAnimations, whose end listener calls syncLayerVisibility to hide
 * the other layers.
 */
package spike.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class StateLayout extends FrameLayout {

	public static final int LAYER_CONTENT = 0;
	public static final int LAYER_EMPTY = 1;
	public static final int LAYER_ERROR = 2;
	public static final int LAYER_LOADING = 3;

	private Animator mAnimIn;
	private Animator mAnimOut;
	/**
	 * Layer-to-view map filled only by addView; its keys drive duplicate rejection and the lookups
	 * in showLayer and the getters.
	 */
	private SparseArray<View> mAddedViews = new SparseArray<View>(0);
	private int mVisibleLayer = LAYER_CONTENT;
	/**
	 * True only between the AnimatorSet's start and end callbacks; while set, syncLayerVisibility
	 * does nothing, so the outgoing view stays visible during its animation.
	 */
	private boolean mHasRunningAnimations = false;

	public StateLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// Styled attributes can override the initial layer and the inflateDefaultViews() default;
		// the finally recycles the TypedArray even if reading throws.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
		boolean inflateDefault = inflateDefaultViews();

		try {
			mVisibleLayer = a.getInt(R.styleable.StateLayout_sl_initialLayer, mVisibleLayer);
			inflateDefault = a.getBoolean(R.styleable.StateLayout_sl_inflateDefault, inflateDefault);
		} finally {
			a.recycle();
		}

		// setup runs inside this constructor, so the subclass's generate methods are called before
		// the subclass's own field initializers and constructor body have run, and must not depend
		// on them.
		if (inflateDefault) {
			setup();
		}
	}

	public StateLayout(Context context) {
		this(context, null, 0);
	}

	public StateLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * addView picks each index. With no children yet, error lands at min(2,0)=0, empty at
	 * min(1,1)=1 and loading at min(3,2)=2. A second call throws, because every layer is already
	 * in mAddedViews.
	 */
	public void setup() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		addLayer(LAYER_ERROR, generateErrorView(inflater));
		addLayer(LAYER_EMPTY, generateEmptyView(inflater));
		addLayer(LAYER_LOADING, generateLoadingView(inflater));
	}

	protected abstract View generateEmptyView(LayoutInflater inflater);

	protected abstract View generateErrorView(LayoutInflater inflater);

	protected abstract View generateLoadingView(LayoutInflater inflater);

	protected boolean inflateDefaultViews() {
		return true;
	}

	/**
	 * Showing the current layer is a no-op. The new layer is recorded before animating so that
	 * syncLayerVisibility, run at animation end, keeps the right child visible.
	 */
	protected void showLayer(int layer) {
		int layerPrev = mVisibleLayer;
		if (layer == layerPrev) {
			return;
		}

		View from = mAddedViews.get(layerPrev);
		View to = mAddedViews.get(layer);

		mVisibleLayer = layer;
		bringChildToFront(to);

		// On API 19 and below, bringChildToFront is followed by an explicit re-layout and redraw
		// so the new child order is applied.
		if (Build.VERSION.SDK_INT <= 19) {
			requestLayout();
			invalidate();
		}

		startAnimations(from, mAnimOut, to, mAnimIn);

		// Runs right after the animations start, not when they finish; onAnimationsEnd is the hook
		// for completion.
		onLayerChanged(layerPrev, layer);
	}

	public void setTransitionAnimators(Animator animIn, Animator animOut) {
		mAnimIn = animIn;
		mAnimOut = animOut;
	}

	protected void onLayerChanged(int layerPrev, int layerNew) {
	}

	protected View getLayer(int layer) {
		return mAddedViews.get(layer);
	}

	public View getVisibleLayerView() {
		return mAddedViews.get(mVisibleLayer);
	}

	public int getVisibleLayer() {
		return mVisibleLayer;
	}

	public View getLoadingView() {
		return getLayer(LAYER_LOADING);
	}

	public View getErrorView() {
		return getLayer(LAYER_ERROR);
	}

	public View getEmptyView() {
		return getLayer(LAYER_EMPTY);
	}

	public View getContentView() {
		return getLayer(LAYER_CONTENT);
	}

	public boolean hasRunningAnimations() {
		return mHasRunningAnimations;
	}

	/**
	 * Old view animations are cleared first. With no animators the swap is immediate. Otherwise
	 * each animator is cloned before it gets its target, so the ones stored by
	 * setTransitionAnimators stay unbound and are reused for every switch.
	 */
	protected void startAnimations(final View outView, Animator outAnim, View inView, Animator inAnim) {
		inView.clearAnimation();
		outView.clearAnimation();

		if (inAnim == null && outAnim == null) {
			outView.setVisibility(View.GONE);
			inView.setVisibility(View.VISIBLE);

			return;
		}

		List<Animator> anims = new ArrayList<Animator>(0);
		if (outAnim != null) {
			outAnim = outAnim.clone();
			outAnim.setTarget(outView);
			anims.add(outAnim);
		}
		// The incoming view is made visible only when it has its own animator; with only an
		// out-animator it stays hidden until the end callback runs syncLayerVisibility.
		if (inAnim != null) {
			inView.setVisibility(View.VISIBLE);
			inAnim = inAnim.clone();
			inAnim.setTarget(inView);
			anims.add(inAnim);
		}

		AnimatorSet set = new AnimatorSet();
		set.playTogether(anims);
		set.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				mHasRunningAnimations = true;
				onAnimationsStart();
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The flag is cleared before syncLayerVisibility, which would otherwise return
				// early and leave the outgoing view visible.
				mHasRunningAnimations = false;
				syncLayerVisibility();
				onAnimationsEnd();
			}
		});
		set.start();
	}

	protected void onAnimationsStart() {
		// No-op
	}

	protected void onAnimationsEnd() {
		// No-op
	}

	/**
	 * The cast holds because addView gives every child a StateLayout.LayoutParams.
	 */
	protected void syncLayerVisibility() {
		if (mHasRunningAnimations) {
			return;
		}

		int visibleLayer = mVisibleLayer;
		for (int i = 0, n = getChildCount(); i < n; i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			child.setVisibility(visibleLayer == lp.layer ? View.VISIBLE : View.GONE);
		}
	}

	protected void addLayer(int layer, View view) {
		addView(view, -1, new LayoutParams(layer));
	}

	/**
	 * Drops the old map entry before removing its view so addView's duplicate check accepts the
	 * replacement; with no existing layer this is a plain addLayer.
	 */
	protected void replaceLayer(int layer, View view) {
		if (mAddedViews.indexOfKey(layer) >= 0) {
			View pv = mAddedViews.get(layer);
			mAddedViews.remove(layer);
			removeView(pv);
		}

		addLayer(layer, view);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// Foreign params keep only their width and height and get the content layer.
		LayoutParams lceLp = checkLayoutParams(params) ? (LayoutParams) params : generateLayoutParams(params);

		// Both checks run before anything is stored, so a rejected view leaves the layout
		// unchanged. The caller's index is ignored.
		if (mAddedViews.indexOfKey(lceLp.layer) >= 0) {
			throw new IllegalArgumentException("Duplicate layer: " + dumpLayer(lceLp.layer));
		}
		if (mAddedViews.size() >= 4) {
			throw new AssertionError("LceLayout can consist maximum of 4 children views");
		}

		mAddedViews.put(lceLp.layer, child);

		if (mVisibleLayer == lceLp.layer) {
			child.setVisibility(View.VISIBLE);
		} else {
			child.setVisibility(View.GONE);
		}

		// Layers not necessarily should be added one by one. Need to insert appropriately
		super.addView(child, Math.min(lceLp.layer, getChildCount()), lceLp);

		// Reapplies visibility to every child unless an animation is running.
		syncLayerVisibility();
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		return p instanceof LayoutParams;
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams();
	}

	@Override
	protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		return new LayoutParams(p);
	}

	/**
	 * Adds a layer tag to FrameLayout params, defaulting to LAYER_CONTENT; as an inner class it
	 * needs an enclosing StateLayout instance.
	 */
	public class LayoutParams extends FrameLayout.LayoutParams {

		public int layer;

		public LayoutParams() {
			this(LAYER_CONTENT);
		}

		public LayoutParams(int layer) {
			super(MATCH_PARENT, MATCH_PARENT);
			this.layer = layer;
		}

		public LayoutParams(ViewGroup.LayoutParams p) {
			super(p);
			this.layer = p instanceof LayoutParams ? ((LayoutParams) p).layer : LAYER_CONTENT;
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);

			TypedArray a = c.obtainStyledAttributes(attrs, R.styleable.StateLayout);
			try {
				layer = a.getInt(R.styleable.StateLayout_sl_layout_layer, LAYER_CONTENT);
			} finally {
				a.recycle();
			}
		}
	}

	@Override
	protected void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		mVisibleLayer = ss.visibleLayer;

		syncLayerVisibility();
	}

	@Override
	protected Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);
		ss.visibleLayer = mVisibleLayer;
		return ss;
	}

	/**
	 * Only the visible layer is stored. The super state is written first and visibleLayer after
	 * it, and the Parcel constructor reads them back in the same order.
	 */
	public static class SavedState extends BaseSavedState {

		int visibleLayer;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		public SavedState(Parcel in) {
			super(in);
			visibleLayer = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(visibleLayer);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel parcel) {
				return new SavedState(parcel);
			}

			@Override
			public SavedState[] newArray(int i) {
				return new SavedState[i];
			}
		};
	}

	/**
	 * Names a layer for the duplicate-layer error; any other value throws instead.
	 */
	private static String dumpLayer(int layerState) {
		switch (layerState) {
			case LAYER_CONTENT:
				return "LAYER_CONTENT";
			case LAYER_EMPTY:
				return "LAYER_EMPTY";
			case LAYER_ERROR:
				return "LAYER_ERROR";
			case LAYER_LOADING:
				return "LAYER_LOADING";

			default:
				throw new IllegalArgumentException("Invalid layer index: " + layerState);
		}
	}

}
