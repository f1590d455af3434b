/*
 * Base list adapter for history screens, mixing header rows and entry rows in one dataset. The
 * view type of a position depends on whether its model is a HeaderModelView. createHolderForType
 * inflates the matching layout, and onBindViewHolderForType casts the holder and the model back
 * using the same type. Entry rows report clicks to the listener inherited from
 * AbstractListAdapter, passing the model at the holder's current position; header rows get no
 * click handler. Subclasses fix the concrete model type M.
 */
package ru.fenrivex.physical.ui.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.main.history.HeaderModelView;

public abstract class AbstractHistoryAdapter<M extends HistoryModelView<?>> extends AbstractListAdapter<RecyclerView.ViewHolder, M> {

    private static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;

    public AbstractHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getItemViewTypeForPosition(int position) {
        // Headers get type 0 and everything else type 1; holder creation and binding both depend
        // on these two values.
        return !(dataset.get(position) instanceof HeaderModelView) ? TYPE_ITEM : TYPE_HEADER;
    }

    @Override
    protected RecyclerView.ViewHolder createHolderForType(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = getLayoutInflater().inflate(R.layout.item_history_header, parent, false);
            return new HeaderViewHolder(view);

        } else {
            View view = getLayoutInflater().inflate(R.layout.item_history, parent, false);
            final ItemViewHolder holder = new ItemViewHolder(view);

            view.setOnClickListener(v -> {
                if (listener != null) {
                    // The position is read when the click happens, not when the holder is created,
                    // because holders are reused across positions. NO_POSITION means the holder
                    // currently maps to no item, so the click is dropped.
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        listener.onItemClick(dataset.get(position));
                    }
                }
            });
            return holder;
        }
    }

    @Override
    protected void onBindViewHolderForType(RecyclerView.ViewHolder holder, int position, int viewType) {
        M item = dataset.get(position);

        // The casts depend on getItemViewTypeForPosition: a header position was always given a
        // HeaderViewHolder and holds a HeaderModelView.
        if (viewType == TYPE_HEADER) {
            ((HeaderViewHolder) holder).bind((HeaderModelView) item);
        } else {
            ((ItemViewHolder) holder).bind(item);
        }
    }

    @Override
    protected long getItemId(M item) {
        // Ids come from the model's hashCode widened to long, so models with equal hash codes
        // share an id, and an id changes if the model's hash changes.
        return item.hashCode();
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        HeaderViewHolder(View itemView) {
            super(itemView);

            // The root view of the header layout must itself be a TextView, since it is cast
            // directly.
            textView = (TextView) itemView;
        }

        void bind(HeaderModelView model) {
            textView.setText(model.text);
        }

    }

    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageIcon;
        private final TextView textCounterparty;
        private final TextView textPurpose;
        private final TextView textAmount;
        private final TextView textState;

        ItemViewHolder(View itemView) {
            super(itemView);

            imageIcon = (ImageView) itemView.findViewById(R.id.image_icon);
            textCounterparty = (TextView) itemView.findViewById(R.id.text_counterparty);
            textPurpose = (TextView) itemView.findViewById(R.id.text_purpose);
            textAmount = (TextView) itemView.findViewById(R.id.text_amount);
            textState = (TextView) itemView.findViewById(R.id.text_state);
        }

        void bind(HistoryModelView<?> model) {
            textCounterparty.setText(model.getCounterparty());
            textPurpose.setText(model.getPurpose());
            textState.setText(model.getStateDesc());
            // Puts the state icon on the right of the state text; the amount is drawn in the same
            // state colour.
            textState.setCompoundDrawablesWithIntrinsicBounds(0, 0, model.getStateIcon(), 0);
            textState.setTextColor(model.getStateColor());
            textAmount.setText(model.getAmount());
            textAmount.setTextColor(model.getStateColor());
            imageIcon.setImageDrawable(model.getIcon());
        }

        /**
         * Replaces only the icon, leaving the other bound fields as they are.
         */
        public void setImageDrawable(Drawable icon) {
            imageIcon.setImageDrawable(icon);
        }
    }

}
