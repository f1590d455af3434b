/*
 * A list popup anchored to a view and filled by its Builder: each add call appends an Item whose
 * id counts up from zero, so ids match list positions, and build() hands the list to the adapter.
 * Tapping a row runs that Item's listener, hides the row's dot if it is the first row, and
 * dismisses the popup. The adapter recycles row views through a holder stored in each view's tag.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.IDocumentSpec;

import spike.utils.ResUtils;

public class ActionPopupMenu extends ListPopupWindow {
    private final ListPopupWindowAdapter adapter;

    ActionPopupMenu(Context context, View anchorView) {
        super(context);
        setWidth(ResUtils.dp2px(context, 200f));
        setAnchorView(anchorView);
        adapter = new ListPopupWindowAdapter(context);
        setAdapter(adapter);
        // The listener runs before dismiss(), while the popup is still showing. Only the first
        // row's dot view is hidden; the Item's withDot flag stays as it was.
        setOnItemClickListener((parent, view, position, id) -> {
            Item item = adapter.getItem(position);
            item.onItemSelected.onSelected(item);
            if (position == 0) {
                view.findViewById(R.id.dot).setVisibility(View.GONE);
            }
            dismiss();
        });
    }

    public void setMenuItems(List<Item> menuItems) {
        adapter.setMenuItems(menuItems);
    }

    private static class ListPopupWindowAdapter extends BaseAdapter {
        private final LayoutInflater inflater;

        private List<Item> menuItems;

        private ListPopupWindowAdapter(Context context) {
            this.menuItems = Collections.emptyList();
            this.inflater = LayoutInflater.from(context);
        }

        private void setMenuItems(List<Item> menuItems) {
            // The copy means later changes to the caller's list don't reach the adapter until
            // setMenuItems is called again; null becomes an empty list.
            this.menuItems = menuItems == null ? Collections.emptyList() : new ArrayList<>(menuItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return menuItems.size();
        }

        @Override
        public Item getItem(int position) {
            // Positions at or past the count give null here, and 0 from getItemId, instead of an
            // exception.
            return position < getCount() ? menuItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position < getCount() ? menuItems.get(position).id : 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            PopupWindowHolder holder;
            // A new row is inflated and given its holder only when no recycled view is passed; a
            // recycled view already carries a PopupWindowHolder in its tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_popup_window, parent, false);
                holder = new PopupWindowHolder(view);
                view.setTag(holder);
            } else {
                holder = (PopupWindowHolder) view.getTag();
            }

            Item item = getItem(position);
            holder.title.setText(item.title);
            // Visibility is set both ways because a recycled row may still show the dot of the
            // item it held before.
            holder.dot.setVisibility(item.withDot ? View.VISIBLE : View.GONE);

            return view;
        }

        private static class PopupWindowHolder {
            private final TextView title;
            private final View dot;

            private PopupWindowHolder(View root) {
                this.title = root.findViewById(R.id.title);
                this.dot = root.findViewById(R.id.dot);
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        private final Context context;
        private final ActionPopupMenu popupMenu;
        private final List<Item> items = new ArrayList<>(2);

        private int id = 0;

        public static Builder from(Context context, View anchorView) {
            return new Builder(context, anchorView);
        }

        /**
         * The popup is created at once, so every build() or show() from one Builder returns the
         * same ActionPopupMenu.
         */
        Builder(Context context, View anchorView) {
            this.context = context;
            popupMenu = new ActionPopupMenu(context, anchorView);
        }

        public Builder add(IDocumentSpec spec, OnItemSelected listener) {
            // Items added from a document spec never show a dot.
            return add(spec.getDefaultTitle(context), false, listener);
        }

        public Builder add(CharSequence title, boolean withDot, OnItemSelected listener) {
            // id++ gives 0, 1, 2 in add order; the third add gets id 2, which getItemId then
            // returns for position 2.
            items.add(new Item(id++, withDot, title, listener));
            return this;
        }

        public Builder add(int resId, boolean withDot, OnItemSelected listener) {
            return add(context.getText(resId), withDot, listener);
        }

        public ActionPopupMenu build() {
            // Each call pushes every item added so far, so items added after one build appear on
            // the next build.
            popupMenu.setMenuItems(items);
            return popupMenu;
        }

        public void show() {
            build().show();
        }
    }

    public static class Item {
        final int id;
        final boolean withDot;
        final CharSequence title;
        final OnItemSelected onItemSelected;

        public Item(int id, boolean withDot, CharSequence title, OnItemSelected onItemSelected) {
            this.id = id;
            this.withDot = withDot;
            this.title = title;
            this.onItemSelected = onItemSelected;
        }
    }

    public interface OnItemSelected {
        void onSelected(Item item);
    }
}
