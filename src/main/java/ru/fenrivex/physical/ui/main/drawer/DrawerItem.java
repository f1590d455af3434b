/*
 * Drawer entry whose only mutable field is its badge count. It is created through Builder, which
 * can resolve the title and icon from resource ids using the given Context. Items compare by the
 * declaration order of their DrawerItemType, so sorting a list puts entries in enum order.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawerItem implements Comparable<DrawerItem> {
    final DrawerItemType drawerItemType;
    final CharSequence title;
    final Drawable icon;

    int count;

    private DrawerItem(Builder builder) {
        drawerItemType = builder.drawerItemType;

        title = builder.title;
        icon = builder.icon;
        count = builder.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public DrawerItemType getDrawerItemType() {
        return drawerItemType;
    }

    @Override public int compareTo(DrawerItem other) {
        // Example: an earlier-declared type gives -1, the same type 0 and a later type 1; two
        // items of one type compare equal whatever their title or count.
        return drawerItemType.ordinal() < other.drawerItemType.ordinal()? -1 : drawerItemType == other.drawerItemType? 0 : 1;
    }

    public static class Builder {
        final Context context;

        DrawerItemType drawerItemType;
        CharSequence title = null;
        Drawable icon;
        /**
         * -1 means no count; the adapter shows a badge only for counts above zero.
         */
        int count = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(DrawerItemType drawerItemType) {
            this.drawerItemType = drawerItemType;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int titleRes) {
            return setTitle(context.getText(titleRes));
        }

        public Builder setIcon(int iconRes) {
            return setIcon(ContextCompat.getDrawable(context, iconRes));
        }

        public Builder setIcon(Drawable icon) {
            this.icon = icon;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        public DrawerItem build() {
            return new DrawerItem(this);
        }
    }
}
