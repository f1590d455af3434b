/*
 * Fills one wallet row, switching between a progress bar while the wallet is not yet loaded and
 * the wallet layout once it is. A loaded wallet whose state is "blocked" shows a blocked text and
 * the unblock button, with no update date. Any other state shows the balance and the last update
 * date. refreshView and btnUnblock stay package-visible so the adapter can attach their click
 * handlers.
 */
package ru.fenrivex.physical.ui.main.products;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

class WalletViewHolder extends RecyclerView.ViewHolder {
    private final RelativeLayout layout;
    private final TextView textState;
    private final TextView textBalance;
    private final TextView textActualDate;
    final ImageView refreshView;
    private final ProgressBar progressBar;
    final Button btnUnblock;
    /**
     * Kept from the row view so bind can format strings without looking the resources up each
     * time.
     */
    private final Resources res;

    WalletViewHolder(View view) {
        super(view);
        layout = view.findViewById(R.id.wallet_layout);
        textState = view.findViewById(R.id.wallet_state);
        textBalance = view.findViewById(R.id.wallet_amount);
        textActualDate = view.findViewById(R.id.wallet_last_update_date);
        refreshView = view.findViewById(R.id.wallet_refresh);
        progressBar = view.findViewById(R.id.wallet_progress);
        btnUnblock = view.findViewById(R.id.wallet_btn_unblock);
        res = view.getResources();
    }

    public void bind(Products.WalletItem item) {
        // Only the progress bar and layout change here; the texts and the unblock button keep what
        // the last bind left them, hidden inside the gone layout.
        if (!item.walletLoaded) {
            progressBar.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        } else {
            textState.setText(res.getString(R.string.wallet_title, item.id));

            // state must be non-null once walletLoaded is true, since equals is called on it.
            if (item.state.equals("blocked")) {
                textBalance.setText(R.string.wallet_blocked);
                // Both branches set the visibility of btnUnblock and textActualDate because a
                // recycled holder would otherwise keep the previous wallet's settings.
                btnUnblock.setVisibility(View.VISIBLE);
                textActualDate.setVisibility(View.GONE);
            } else {
                textBalance.setText(item.balance);
                textActualDate.setText(res.getString(R.string.wallet_last_update, item.lastUpdateDate));
                btnUnblock.setVisibility(View.GONE);
                textActualDate.setVisibility(View.VISIBLE);
            }

            layout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }
}
