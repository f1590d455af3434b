/*
 * Shows an image loaded by Picasso as the left compound drawable of a TextView. The placeholder is
 * shown while loading, a loaded bitmap is wrapped in a CircleBitmapDrawable, and a failure shows
 * the error drawable, all through setDrawable.
 */
package ru.fenrivex.physical.ui.main.payments.search.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;

public class PicassoItemTarget implements Target {
    private final TextView textView;

    public PicassoItemTarget(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        setDrawable(new CircleBitmapDrawable(bitmap));
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
        setDrawable(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setDrawable(placeHolderDrawable);
    }

    /**
     * getCompoundDrawables returns the slots as left, top, right, bottom, so indices 1 to 3 are
     * passed back unchanged and only the left slot changes; a null drawable clears that slot.
     */
    private void setDrawable(Drawable drawable) {
        Drawable[] compoundDrawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
    }
}
