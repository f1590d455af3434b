/*
 * Feeds a fixed list of questionnaire view models to a RecyclerView and reports row taps. Each row
 * is inflated from item_questionary and bound through ItemViewHolder; the click handler, set once
 * per created row, looks up the row's current position at tap time and passes that model to the
 * optional Listener.
 */
package ru.fenrivex.physical.ui.main.questionnaires;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;

/**
 * Адаптер для списка анкет.
 */

class QuestionaryAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    /**
     * Подписчик на события в адаптере.
     */
    public interface Listener {

        /**
         * Вызывается, когда выбрана некоторая анкета.
         *
         * @param item выбранная анкета.
         */
        void onItemClick(QuestionaryModelView item);
    }


    private final LayoutInflater inflater;
    private final List<QuestionaryModelView> dataset;
    private Listener listener;

    public QuestionaryAdapter(Context context, List<QuestionaryModelView> dataset) {
        this.inflater = LayoutInflater.from(context);
        // A null list becomes an empty one, so the count is zero rather than failing; the given
        // list is kept by reference, not copied.
        this.dataset = dataset == null ? Collections.<QuestionaryModelView>emptyList() : dataset;
    }

    public void setListener(Listener l) {
        listener = l;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = inflater.inflate(R.layout.item_questionary, parent, false);
        final ItemViewHolder holder = new ItemViewHolder(view);

        view.setOnClickListener(v -> {

            if (listener != null) {
                int position = holder.getAdapterPosition();
                // Skips taps on a row that has no adapter position at the moment, so get is never
                // called with NO_POSITION.
                if (position != RecyclerView.NO_POSITION) {
                    QuestionaryModelView item = dataset.get(position);
                    listener.onItemClick(item);
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        final QuestionaryModelView item = dataset.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    @Override public long getItemId(int position) {
        // Derives the id from the hash of the model's id, so equal ids give equal item ids.
        return dataset.get(position).getModel().id.hashCode();
    }
}
