/*
 * RecyclerView adapter for a fixed list of rows, each showing a title string resource with a
 * drawable on its left. The list passed in is stored as is, not copied, and its size gives
 * getItemCount. Clicks go to an optional Listener, which receives the item and its current adapter
 * position.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

public class Adapter extends RecyclerView.Adapter<Adapter.ItemViewHolder> {

    private final List<Item> dataset;
    private final LayoutInflater inflater;

    /**
     * Null means clicks are ignored. It can be set or replaced at any time, because the click
     * handler reads it when a click happens.
     */
    private Listener listener;

    public Adapter(Context context, List<Item> items) {
        inflater = LayoutInflater.from(context);
        dataset = items;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_setting, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);

        view.setOnClickListener(v -> {
            if (listener != null) {
                // Read at click time because holders are recycled between positions; a holder at
                // NO_POSITION reports nothing.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(dataset.get(position), position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        holder.bind(dataset.get(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView textTitle;

        ItemViewHolder(View itemView) {
            super(itemView);

            textTitle = (TextView) itemView.findViewById(R.id.text_title);
        }

        void bind(Item item) {
            textTitle.setText(item.title);
            // Sets only the left drawable; an icon of 0 shows no drawable.
            textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0 ,0);
        }
    }

    public static class Item {

        /**
         * Not used for display; callers read it through getId to tell items apart.
         */
        @IdRes private final int id;
        @DrawableRes private final int icon;
        @StringRes private final int title;

        /**
         * The parameter order is id, title, icon, which is not the order of the fields.
         */
        public Item(@IdRes int id, @StringRes int title, @DrawableRes int icon) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }

        @IdRes
        public int getId() {
            return id;
        }
    }

    public interface Listener {
        void onItemClick(Item item, int position);
    }

}
