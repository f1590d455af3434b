/*
 * Binds account transactions to list rows that show a date, an amount and a description, with the
 * amount colored by whether it is income. setDataset swaps in a new list and redraws all rows. A
 * click on a row goes to an optional Listener, carrying the item at the holder's current position.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.fenrivex.physical.R;

public class AccountStatementAdapter extends RecyclerView.Adapter<AccountStatementAdapter.ItemHolder> {

    private final LayoutInflater inflater;
    /**
     * Both colors are resolved once here, so binding a row does not look them up again.
     */
    private final int colorDebit;
    private final int colorCredit;
    private List<AccountTransactionModelView> dataset;
    private Listener listener;

    public AccountStatementAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        colorDebit = ContextCompat.getColor(context, R.color.operation_state_accepted);
        colorCredit = ContextCompat.getColor(context, R.color.operation_state_rejected);
    }

    public void setDataset(List<AccountTransactionModelView> dataset) {
        // Stores the caller's list itself rather than a copy. Null is accepted and gives zero rows
        // through getItemCount.
        this.dataset = dataset;
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = inflater.inflate(R.layout.item_account_transaction, parent, false);
        final ItemHolder holder = new ItemHolder(view);

        // Each created row gets one click handler that reads the holder's position at click time.
        // It therefore stays correct after the row is recycled for another item.
        view.setOnClickListener(v -> {
            if (listener != null) {
                int position = holder.getAdapterPosition();
                // A click is dropped when the holder has no adapter position, for example while
                // its row is being removed.
                if (position != RecyclerView.NO_POSITION)
                    listener.onItemClick(dataset.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        final AccountTransactionModelView model = dataset.get(position);
        holder.textDate.setText(model.date);
        holder.textAmount.setText(model.amount);

        // Income rows use colorDebit and all other rows use colorCredit. Both branches set a
        // color, because a recycled view would otherwise keep the previous row's color.
        if (model.income) {
            holder.textAmount.setTextColor(colorDebit);
        } else {
            holder.textAmount.setTextColor(colorCredit);
        }
        holder.textAmount.setText(model.amount);
        holder.textDesc.setText(model.description);
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setDataset has been given a list.
        return dataset != null ? dataset.size() : 0;
    }

    public interface Listener {
        void onItemClick(AccountTransactionModelView item);
    }

    protected static class ItemHolder extends RecyclerView.ViewHolder {

        final TextView textDate;
        final TextView textAmount;
        final TextView textDesc;
        final View btnSaveTemplate;

        ItemHolder(View v) {
            super(v);
            textDate = v.findViewById(R.id.text_date);
            textAmount = v.findViewById(R.id.text_amount);
            textDesc = v.findViewById(R.id.text_desc);
            btnSaveTemplate = v.findViewById(R.id.btn_save_template);
            // The save-template button in the row layout is hidden once, when the holder is
            // created, and nothing here shows it again.
            btnSaveTemplate.setVisibility(View.GONE);
        }
    }

}
