/*
 * A rounded card for one offer, created only through the nested Builder because the constructor is
 * private. The constructor inflates the card's layout and looks up the title, description, decor
 * and icon children. The Builder collects text and drawables, and its resource-id overloads
 * resolve through its context at the moment they are set. build() creates a card and pushes every
 * collected value into the children, passing on null for anything left unset.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;

import spike.utils.ResUtils;

public class OfferView extends CardView {
    /**
     * In dp; converted to pixels for the corner radius.
     */
    private static final int CORNER_RADIUS = 4;

    private final TextView textTitle;
    private final TextView textDesc;
    private final ImageView imageDecor;
    private final ImageView imageIcon;

    private OfferView(final Context context) {
        super(context);
        // attachToRoot true places the inflated views directly inside this card, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.widget_offer_view, this, true);
        textTitle = findViewById(R.id.text_title);
        textDesc = findViewById(R.id.text_desc);
        imageDecor = findViewById(R.id.image_decor);
        imageIcon = findViewById(R.id.image_icon);

        // Child views of the card are not clipped to their own bounds.
        setClipChildren(false);
        setRadius(ResUtils.dp2px(context, CORNER_RADIUS));
    }

    /**
     * Each setter overwrites the previous value and returns the builder for chaining.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence desc;
        private Drawable icon;
        private Drawable decor;
        private Drawable background;


        public Builder(final Context context) {
            this.context = context;
        }

        public Builder setIcon(@DrawableRes final int icon) {
            return setIcon(ContextCompat.getDrawable(context, icon));
        }

        public Builder setIcon(final Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(@StringRes final int title) {
            return setTitle(context.getText(title));
        }

        public Builder setTitle(final CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(@StringRes final int desc) {
            return setDesc(context.getText(desc));
        }

        public Builder setDesc(final CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setDecor(@DrawableRes int decor) {
            return setDecor(ContextCompat.getDrawable(context, decor));
        }

        public Builder setDecor(final Drawable decor) {
            this.decor = decor;
            return this;
        }

        /**
         * Colors run from left to right. The gradient is used as the background of the decor
         * image, not of the card itself.
         */
        public Builder setBackground(@ColorInt final int[] colors) {
            background = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            return this;
        }

        /**
         * Each call creates a new card from the values held at that moment, so one builder can
         * produce several cards.
         */
        public OfferView build() {
            final OfferView view = new OfferView(context);
            // The gradient sits behind the decor drawable set a few lines below.
            view.imageDecor.setBackground(background);
            view.textTitle.setText(title);
            view.textDesc.setText(desc);
            view.imageDecor.setImageDrawable(decor);
            view.imageIcon.setImageDrawable(icon);
            return view;
        }
    }
}
