/*
 * Binds history rows and loads each row's remote icon with Picasso into a per-holder Target. The
 * Target draws a loaded bitmap as a circle and otherwise shows the model's local drawable, which
 * serves as both placeholder and error image. The targets map keeps exactly one live Target per
 * view holder, so rebinding a recycled holder cancels the older request and a row does not receive
 * an image meant for a position it no longer shows. The map also keeps each Target strongly
 * reachable, since Picasso holds targets only weakly.
 */
package ru.fenrivex.physical.ui.main.history;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.utils.AbstractHistoryAdapter;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;

public class HistoryAdapter extends AbstractHistoryAdapter<HistoryModelView<?>> {

    @Inject Picasso picasso;

    private final Map<RecyclerView.ViewHolder, Target> targets = new HashMap<>();

    /**
     * Stores target as the holder's current one and cancels whatever target was stored for that
     * holder before; it returns the new target so the call can sit inside into().
     */
    private Target rememberTarget(RecyclerView.ViewHolder holder, Target target) {
        Target previous = targets.put(holder, target);
        if (previous != null) {
            picasso.cancelRequest(previous);
        }
        return target;
    }

    public HistoryAdapter(Context context) {
        super(context);
        // Injection runs in the constructor, so picasso is set before any row is bound.
        App.injector().inject(this);
    }

    @Override
    protected void onBindViewHolderForType(RecyclerView.ViewHolder holder, int position, int type) {
        super.onBindViewHolderForType(holder, position, type);
        // type 1 is a regular history item row
        if (type == 1) {
            // The cast holds only as long as type 1 rows are created with an ItemViewHolder.
            final ItemViewHolder holder1 = (ItemViewHolder) holder;
            final HistoryModelView<?> mw = dataset.get(position);

            picasso.load(mw.getIconUrl())
                    .resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
                    .centerCrop()
                    .error(mw.getIcon())
                    .placeholder(mw.getIcon())
                    .into(rememberTarget(holder1, new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            // The failure and prepare callbacks receive the drawables given to
                            // error() and placeholder() above, which are both mw.getIcon().
                            holder1.setImageDrawable(new CircleBitmapDrawable(bitmap));
                        }

                        @Override
                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                            holder1.setImageDrawable(errorDrawable);
                        }

                        @Override
                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                            holder1.setImageDrawable(placeHolderDrawable);
                        }
                    }));
        }
    }

}
