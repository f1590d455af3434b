/*
 * Node types and tag constants for the payments ExpandableList. Header tags are single bits that
 * double as keys in the stored expansion mask. Item tags sit far above them, so the two never
 * share bits. Headers add items either from a server payment type or from a fixed id, title and
 * icon.
 */
package ru.fenrivex.physical.ui.main.payments;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.ui.main.payments.views.RecentPaymentsView;
import ru.fenrivex.physical.utils.Drawables;
import ru.cytanex.apijson.items.dto.PaymentTypeResponse;

import spike.utils.expandablelist.TagNode;

class Payments {

    /**
     * Bits 0x1, 0x4 and 0x8; bit 0x2 is not used.
     */
    public static final int HEADER_TRANSFERS    = 0x1;
    public static final int HEADER_PAYMENTS     = 0x1 << 2;
    public static final int HEADER_OTHER        = 0x1 << 3;

    /**
     * Node tags for the recents row and for clickable entries, well clear of the header bits.
     */
    public static final int ITEM_RECENTS        = 0x10000;
    public static final int ITEM_TEMPLATE     = 0x20000;

    public static class RecentsItem extends TagNode<Integer> {

        /**
         * Filled by the presenter and handed as a whole to the recents view.
         */
        public List<RecentPaymentsView.Item> items = new ArrayList<>(0);

        public RecentsItem() {
            super(Payments.ITEM_RECENTS);
        }
    }


    public static class Item extends TagNode<Integer> {
        public final String itemId;
        public final String title;
        public final Drawable icon;
        public final String iconUrl;

        /**
         * Takes the id, label and icon URL from the server type and picks a local drawable for it
         * through Drawables.
         */
        public Item(Context context, PaymentTypeResponse type) {
            super(Payments.ITEM_TEMPLATE);
            this.itemId = type.calculateItemId();
            this.title = type.label;
            this.icon = ContextCompat.getDrawable(context, Drawables.getTemplateIcon(type));
            this.iconUrl = type.iconUrl;
        }

        public Item(String itemId, String title, Drawable icon) {
            super(Payments.ITEM_TEMPLATE);
            this.itemId = itemId;
            this.title = title;
            this.icon = icon;
            this.iconUrl = null;
        }

        /**
         * Hash depends only on the title, so two items with the same title hash alike whatever
         * their ids.
         */
        @Override
        public int hashCode() {
            return this.title.hashCode();
        }
    }


    public static class Header extends TagNode<Integer> {

        public CharSequence title;

        public Header(int tag) {
            super(tag);
        }

        public void addTemplateCategory(Context context, PaymentTypeResponse type) {
            insert(new Item(context, type));
        }

        public void addItem(String itemId, String title, Drawable icon) {
            insert(new Item(itemId, title, icon));
        }

        /**
         * Hash is the tag, so headers of the same kind hash alike whatever their title or
         * children.
         */
        @Override
        public int hashCode() {
            return this.getTag();
        }
    }
}
