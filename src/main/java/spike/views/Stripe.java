/*
 * Fills the view with equal-width solid bands, one per color, in list order, taken from a
 * comma-separated XML attribute or from setColors.
 */
package spike.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class Stripe extends View {

	private int[] mColors;
	private Paint mPaint;
	private final Rect mTmpRect = new Rect();

	public Stripe(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Stripe);
		try {
			// A missing '#' is added before Color.parseColor, which throws on bad text; entries
			// are not trimmed. A missing attribute means no colors, and nothing is drawn.
			String colors = a.getString(R.styleable.Stripe_stripe_colors);
			String[] rawColors = new String[0];
			if (colors != null) {
				rawColors = colors.split(",");
			}

			mColors = new int[rawColors.length];
			for (int i = 0; i < rawColors.length; i++) {
				String rawColor = rawColors[i];
				if (!rawColor.startsWith("#")) {
					rawColor = "#" + rawColor;
				}
				mColors[i] = Color.parseColor(rawColor);
			}
		} finally {
			a.recycle();
		}

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}

	public Stripe(Context context) {
		this(context, null);
	}

	public void setColors(int[] colors) {
		mColors = colors;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mColors == null || mColors.length <= 0) {
			return;
		}

		int parentWidth = canvas.getWidth();
		// Odd widths round up to even. Example: 100 pixels with 3 colors gives 33, then 34, so the
		// last band runs to 102.
		int w = parentWidth / mColors.length;

		if (w % 2 == 1) {
			w++;
		}

		int x = 0;

		for (int c : mColors) {
			mTmpRect.set(x, 0, x + w, canvas.getHeight());
			mPaint.setColor(c);
			canvas.drawRect(mTmpRect, mPaint);
			x += w;
		}
	}

}
