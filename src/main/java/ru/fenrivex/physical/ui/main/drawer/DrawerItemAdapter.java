/*
 * Feeds the navigation drawer's RecyclerView. Position 0 is always a header holding a
 * CustomerPicker; positions from 1 on show the DrawerItem list shifted by one. Count updates,
 * additions and removals refresh the whole list, while setCustomers refreshes only the header.
 * Clicks on item rows and customer changes in the header both go to the single Listener.
 * setDataset must run before the adapter is bound or updated, because the other methods read
 * dataset directly.
 */
package ru.fenrivex.physical.ui.main.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.Customer;

import spike.i.I;

public class DrawerItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final LayoutInflater inflater;
    private List<DrawerItem> dataset;
    private List<Customer> customers;
    private Long selected;
    private Listener listener;

    /**
     * Set by setCustomers and cleared at the next header bind, so the picker's rows are rebuilt
     * only when customers change, not on every rebind of position 0.
     */
    private boolean updateCustomers = false;

    public interface Listener {
        void onDrawerItemClick(DrawerItem item);
        void onCustomerChanged(Customer customer);
    }

    public DrawerItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // getItemId gives the header Long.MIN_VALUE and each item its type's ordinal, so ids stay
        // distinct only while each type appears once, as addItem keeps it.
        setHasStableIds(true);
    }

    public void setDataset(List<DrawerItem> dataset) {
        // Null becomes an empty list, which shows only the header.
        this.dataset = dataset != null ? dataset : Collections.<DrawerItem>emptyList();
        notifyDataSetChanged();
    }

    public void updateDrawerItemCount(DrawerItemType drawerItemType, int drawerItemCount) {
        for (int i = 0, size = dataset.size(); i < size; i++) {
            DrawerItem item = dataset.get(i);
            if (drawerItemType == item.getDrawerItemType()) {
                // Every item of the given type gets the count; zero or less hides its badge.
                dataset.get(i).setCount(drawerItemCount);
                DrawerItemAdapter.this.notifyDataSetChanged();
            }
        }
    }

    public boolean removeItem(DrawerItemType type) {
        int position = I.of(dataset).indexOf(input -> input.drawerItemType == type);
        // If no item has this type, the list is unchanged and false is returned.
        if (position != -1) {
            dataset.remove(position);
            DrawerItemAdapter.this.notifyDataSetChanged();
            return true;
        }
        return false;
    }

    public boolean addItem(DrawerItem item, DrawerItemType before) {
        int duplicatePosition = I.of(dataset).indexOf(input -> input.drawerItemType.ordinal() == item.drawerItemType.ordinal());
        // An item whose type is already present is not added, but the call still returns true.
        if (duplicatePosition != -1) {
            return true;
        }

        int position = I.of(dataset).indexOf(input -> input.drawerItemType.ordinal() == before.ordinal());
        if (position != -1) {
            // Inserted just before the first item of type before; if that type is absent nothing
            // is added and false is returned.
            dataset.add(position, item);
            DrawerItemAdapter.this.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    public void setCustomers(List<Customer> customers) {
        setCustomers(customers, null);
    }

    public void setCustomers(List<Customer> customers, Long selected) {
        this.customers = customers;
        this.selected = selected;

        updateCustomers = true;
        // Only the header row is refreshed; the picker is refilled in onBindViewHolder.
        notifyItemChanged(0);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View v = inflater.inflate(R.layout.item_drawer, parent, false);
            DrawerItemHolder holder = new DrawerItemHolder(v);
            v.setOnClickListener(v1 -> {
                if (DrawerItemAdapter.this.listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Adapter positions count the header, so row N maps to dataset index N -
                        // 1; NO_POSITION, for a row no longer in the adapter, is ignored.
                        DrawerItemAdapter.this.listener.onDrawerItemClick(dataset.get(position - 1));
                    }
                }
            });
            return holder;
        } else {
            View v = inflater.inflate(R.layout.partial_drawer_header, parent, false);
            DrawerHeaderHolder holder = new DrawerHeaderHolder(v);
            // The adapter's listener is read when the picker fires, so a later setListener still
            // takes effect for existing headers.
            holder.customerPicker.setListener(customer -> {
                if (listener != null)
                    listener.onCustomerChanged(customer);
            });
            return holder;
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 0) {
            // Only a pending setCustomers rebuilds the picker, so plain rebinds keep the user's
            // current choice.
            if (updateCustomers) {
                updateCustomers = false;
                ((DrawerHeaderHolder) holder).customerPicker.setCustomers(customers, selected);
            }
            return;
        }

        DrawerItemHolder _holder = (DrawerItemHolder) holder;

        DrawerItem item = dataset.get(position - 1);
        _holder.textTitle.setText(item.title);
        _holder.imageIcon.setImageDrawable(item.icon);

        if (item.count > 0) {
            _holder.textBadge.setVisibility(View.VISIBLE);

            // Example: a count of 7 shows "7", 150 shows the drawer_item_count_holder string, and
            // 0 or -1 hides the badge.
            if (item.count < 100) {
                _holder.textBadge.setText(String.format(Locale.ROOT, "%d", item.count));
            } else {
                _holder.textBadge.setText(R.string.drawer_item_count_holder);
            }
        } else {
            _holder.textBadge.setVisibility(View.GONE);
        }
    }

    @Override public long getItemId(int position) {
        // Long.MIN_VALUE keeps the header's id apart from the item ids, which are non-negative
        // ordinals.
        if (position == 0)
            return Long.MIN_VALUE;

        return dataset.get(position - 1).drawerItemType.ordinal();
    }

    @Override public int getItemCount() {
        return dataset.size() + 1;
    }

    @Override public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ITEM;
    }
}
