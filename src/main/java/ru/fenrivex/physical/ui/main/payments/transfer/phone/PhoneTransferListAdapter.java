/*
 * Shows one row per bank, with its name and logo, and reports the tapped row's bank to a Listener.
 * Picasso is injected in the constructor before any row binds. Every row's container uses this
 * adapter as its click listener. The bound position is stored as the container's tag, and onClick
 * reads it back to pick the bank from the list. A logo is loaded from iconUrl followed by the bank
 * id, or from a local icon when the id is null.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

public class PhoneTransferListAdapter extends RecyclerView.Adapter<PhoneTransferListAdapter.BankInfoHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final List<SbpBankInfo> bankList;
    /**
     * Set by App.injector() in the constructor and used by every bind.
     */
    @Inject Picasso picasso;
    private Listener listener;
    private final String iconUrl;

    PhoneTransferListAdapter(Context context, List<SbpBankInfo> bankList, String iconUrl) {
        App.injector().inject(this);
        inflater = LayoutInflater.from(context);
        this.bankList = bankList;
        this.iconUrl = iconUrl;
    }

    void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public BankInfoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_phone_transfer, parent, false);
        BankInfoHolder holder = new BankInfoHolder(view);
        // One listener serves all rows; the tag set in setPosition tells the rows apart.
        holder.container.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(BankInfoHolder holder, int position) {
        holder.bind(bankList.get(position),picasso,iconUrl);
        // The tag is renewed on every bind, so a recycled row reports its current position.
        holder.setPosition(position);
    }
    @Override
    public int getItemCount() {
        // A null list, which onReceiveData passes when no bank list arrived, gives zero rows.
        return bankList == null ? 0 : bankList.size();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored until setListener has been called.
        if (listener == null) return;
        // Unboxes the Integer tag that setPosition stored on the container.
        int position = (int) v.getTag();
        listener.onItemClick(bankList.get(position));
    }

    protected static class BankInfoHolder extends RecyclerView.ViewHolder {
        final LinearLayout container;
        protected final TextView bankName;
        protected final ImageView bankLogo;

        protected BankInfoHolder(View view) {
            super(view);
            container = view.findViewById(R.id.container);
            bankName = view.findViewById(R.id.bank_name);
            bankLogo = view.findViewById(R.id.bank_logo);
        }

        public void bind(SbpBankInfo bankInfo, Picasso picasso, String iconUrl) {
            bankName.setText(bankInfo.bankName);

            // Resets the logo first, so a recycled row does not keep the previous bank's image
            // while the new one loads.
            bankLogo.setImageResource(R.drawable.transparent_holder);
            // A null bankId marks the entry the fragment appends, so that entry gets a local icon
            // and no server request is made.
            if (bankInfo.bankId == null) {
                picasso
                        .load(R.drawable.ic_history_sbp)
                        .resizeDimen(R.dimen.phone_transfer_list_bank_icon_size, R.dimen.phone_transfer_list_bank_icon_size)
                        .centerCrop()
                        .placeholder(R.drawable.transparent_holder)
                        .error(R.drawable.transparent_holder)
                        .into(bankLogo);
            } else {
                // The bank id is appended to iconUrl. With the presenter's iconUrl and id 42, the
                // URL ends in bank_icon?id=42.
                picasso
                        .load(iconUrl + bankInfo.bankId)
                        .resizeDimen(R.dimen.phone_transfer_list_bank_icon_size, R.dimen.phone_transfer_list_bank_icon_size)
                        .centerCrop()
                        .placeholder(R.drawable.transparent_holder)
                        .error(R.drawable.transparent_holder)
                        .into(bankLogo);
            }
        }

        void setPosition(int position) {
            container.setTag(position);
        }
    }

    interface Listener {
        void onItemClick(SbpBankInfo bank);
    }
}
