/*
 * Dialog that lists earlier entered text values. The constructor inflates the layout and binds the
 * list and lce views, and setListItems puts a new adapter over the given values. Tapping a row
 * passes the value to the callbacks and cancels the dialog. setCallbacks must be called before any
 * row is tapped, because the click handler calls callbacks directly.
 */
package ru.fenrivex.physical.ui.widgets.textHistoryView;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

public class TextHistoryViewDialog extends Dialog {
    @BindView(R.id.list) RecyclerView list;
    @BindView(R.id.lce ) PmLceLayout        lce;

    private Callbacks callbacks;

    public ArrayList<String> items;

    public TextHistoryViewDialog(@NonNull Context context) {
        super(context, R.style.Pervomay_Dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.dialog_text_edit_history, null);
        setContentView(rootView);
        // Binding must come after setContentView, because the views are looked up in the window's
        // layout; the next line already uses list.
        ButterKnife.bind(this);
        list.addItemDecoration(new ItemSeparatorDecoration(App.core().getContext()));
    }

    public void setCallbacks(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    public void setListItems(List<String> items) {
        // A null or empty list shows the empty state, but the adapter is still attached below. A
        // null list gives zero rows because getItemCount treats null as empty.
        if (items == null || items.size() == 0) {
            lce.showEmpty(R.string.gisgmp_history_list_empty);
        }
        Adapter adapter = new Adapter(getContext());
        list.setAdapter(adapter);
        adapter.setDataset(items);
        // The value is reported first, and then the dialog is cancelled, so each opening gives at
        // most one choice.
        adapter.setListener((item, pos) -> {
            callbacks.onChoice(item);
            cancel();
        });
    }

    private static class Adapter extends RecyclerView.Adapter<Adapter.ItemHolder> {
        static class ItemHolder extends RecyclerView.ViewHolder {
            TextView itemText;

            ItemHolder(View itemView) {
                super(itemView);
                itemText = itemView.findViewById(R.id.item_text);
            }
        }

        private List<String> dataset;
        private Listener     listener;

        private final LayoutInflater inflater;

        Adapter(Context context) {
            super();
            inflater = LayoutInflater.from(context);
        }

        public void setDataset(List<String> dataset) {
            this.dataset = dataset;
            notifyDataSetChanged();
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        @Override
        public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_edit_text_history, parent, false);
            ItemHolder holder = new ItemHolder(view);
            // The listener is set once for each holder and reads the adapter position when the
            // click happens, so a recycled holder reports the row it currently shows. Clicks that
            // find NO_POSITION are ignored.
            view.setOnClickListener(view1 -> {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(dataset.get(position),position);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(ItemHolder holder, int position) {
            String itemText = dataset.get(position);
            holder.itemText.setText(itemText);
        }

        @Override
        public int getItemCount() {
            return dataset != null ? dataset.size() : 0;
        }

        public interface Listener {
            void onItemClick(String item,int position);
        }
    }

    public interface Callbacks {
        void onChoice(String selected);
    }
}
