/*
 * Shows a row of recent-payment tiles and reports taps to a listener with the tapped item and its
 * position. Each tile is inflated from a layout with a title and a round icon. The items list and
 * the views sparse array are kept in step, so position i in one matches key i in the other; only
 * addItem and removeItem change them. Icons load through the injected Picasso instance, tagged
 * with their item so a load can be cancelled when the item is removed or the view detaches.
 */
package ru.fenrivex.physical.ui.main.payments.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.cytanex.api.model.Template;

/**
 * Display recent payments.
 */
public class RecentPaymentsView extends LinearLayout {

    /**
     * Instance from dagger.
     */
    @Inject Picasso picasso;

    /**
     * Link to the listener for item click.
     *
     * @see #setListener(Listener)
     */
    @Nullable
    private Listener listener;

    /**
     * Layout inflater.
     */
    private final LayoutInflater inflater;

    /**
     * Dataset.
     */
    private final List<Item> items = new ArrayList<>(0);

    /**
     * Views.
     */
    private final SparseArray<View> views = new SparseArray<>(0);

    /**
     * Click listener.
     */
    private final OnClickListener onClick = v -> {
        // The tag is the Item set in addItem. The position is looked up at click time, so it
        // reflects any removals made after the tile was added. Item does not override equals, so
        // indexOf matches by identity.
        Item item = (Item) v.getTag();
        if (listener != null && item != null) {
            listener.onItemClick(item, items.indexOf(item));
        }
    };

    /**
     * Construct a view.
     */
    public RecentPaymentsView(Context context) {
        this(context, null, 0);
    }

    /**
     * Construct a view.
     *
     * @param attrs Attributes.
     */
    public RecentPaymentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Construct a view.
     *
     * @param attrs      Attributes.
     * @param defStyle   Theme attribute to apply.
     */
    public RecentPaymentsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Injection runs first because addItem and onDetachedFromWindow both use the picasso
        // field.
        App.injector().inject(this);
        inflater = LayoutInflater.from(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onDetachedFromWindow() {
        for (Item item : items) {
            // Cancels every pending icon load tagged with one of the items, so no callback reaches
            // a detached view.
            picasso.cancelTag(item);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Specify the listener to receive item click events.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    /**
     * Add a new item to the end of the set.
     */
    public void addItem(Item item) {
        View view = inflater.inflate(R.layout.item_recent, this, false);
        view.setTag(item);
        view.setOnClickListener(onClick);
        // Width 0 with weight 1 splits the row evenly: with four tiles, each gets a quarter of the
        // width.
        addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The key is the item's position before it is added: with two items already present, the
        // new view goes under key 2 and the item lands at index 2.
        views.put(items.size(), view);
        items.add(item);

        ((TextView) view.findViewById(R.id.text_title)).setText(item.title);

        ImageView imageView = view.findViewById(R.id.image_icon);
        loadIcon(item, imageView);
    }

    /**
     * Load icon.
     */
    private void loadIcon(@NonNull Item item, @NonNull ImageView view) {
        // A remote URL wins when present; otherwise the drawable resource itself is loaded.
        RequestCreator creator = item.iconUrl != null
                ? picasso.load(item.iconUrl)
                : picasso.load(item.icon);

        // The same resource serves as placeholder and error image, and the item tag lets cancelTag
        // stop this request later.
        creator.resizeDimen(R.dimen.recent_payment_icon_size, R.dimen.recent_payment_icon_size)
                .centerCrop()
                .tag(item)
                .error(item.icon)
                .placeholder(item.icon)
                .into(retain(view, new Target() {
                    @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        view.setImageDrawable(new CircleBitmapDrawable(bitmap));
                    }

                    @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        view.setImageDrawable(errorDrawable);
                    }

                    @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
                        view.setImageDrawable(placeHolderDrawable);
                    }
                }));
    }

    /**
     * Keep a strong reference to the target on its view for as long as the view lives.
     */
    private static Target retain(@NonNull ImageView view, @NonNull Target target) {
        // Picasso holds only a weak reference to a Target, so without this keyed tag the anonymous
        // target could be collected before the load ends and the icon would never be set.
        view.setTag(R.id.image_icon, target);
        return target;
    }

    /**
     * Remove item from a set.
     */
    public void removeItem(Item item) {
        int index = items.indexOf(item);
        // An item that is not in the list is ignored.
        if (index != -1) {
            // Keys in views after the removed one are shifted down so they stay in step with
            // positions in items.
            removeView(views.get(index));
            // With three items, removing index 0 moves key 1 to 0 and key 2 to 1, then the next
            // line drops key 2.
            for (int i = index; i < items.size() - 1; i++) {
                views.put(i, views.get(i + 1));
            }
            views.remove(items.size() - 1);
            items.remove(index);
            picasso.cancelTag(item);
        }
    }

    /**
     * Replace dataset.
     */
    public void setItems(List<Item> items) {
        // List equality compares items pairwise by identity, so passing the same instances in the
        // same order skips the rebuild. Any other list clears all tiles and adds the new ones in
        // order.
        if (this.items.equals(items)) {
            return;
        }
        removeAll();
        for (Item item : items) {
            addItem(item);
        }
    }

    /**
     * Get item at index.
     */
    public Item getItem(int index) {
        return items.get(index);
    }

    /**
     * Remove all items.
     */
    public void removeAll() {
        // Iterates over a copy because removeItem shrinks items during the loop.
        for (Item item : new ArrayList<>(items)) {
            removeItem(item);
        }
    }

    /**
     * Get item count.
     */
    public int getItemCount() {
        return items.size();
    }

    /**
     * Recent payment listener.
     */
    public interface Listener {

        /**
         * Item click listener.
         *
         * @param item Item.
         */
        void onItemClick(Item item, int position);
    }

    /**
     * Recent payment item.
     */
    public static class Item {

        public final CharSequence title;
        /**
         * Drawable used as the image when iconUrl is null, and also as the placeholder and error
         * image.
         */
        @DrawableRes public final int icon;
        @Nullable public final String iconUrl;
        @Nullable public final Template template;

        public Item(CharSequence title, @DrawableRes int icon) {
            this(title, icon, null, null);
        }

        public Item(CharSequence title, @DrawableRes int icon, @Nullable String iconUrl, @Nullable Template template) {
            this.icon = icon;
            this.title = title;
            this.iconUrl = iconUrl;
            this.template = template;
        }
    }


}
