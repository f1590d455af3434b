package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;

/**
 * Shows one card. switchListener is set from outside and attached to the card's switch in bind.
 */
class CardViewHolder extends RecyclerView.ViewHolder {
    private TextView textTitle, textBalance, textPan, textState;
    private CompoundButton switchState;
    CompoundButton.OnCheckedChangeListener switchListener;

    CardViewHolder(View itemView) {
        super(itemView);

        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        textBalance = (TextView) itemView.findViewById(R.id.text_balance);
        textPan = (TextView) itemView.findViewById(R.id.text_pan);
        textState = (TextView) itemView.findViewById(R.id.text_state);
        switchState = (CompoundButton) itemView.findViewById(R.id.switch_state);
    }

    void bind(Products.CardItem item) {
        textTitle.setText(item.title);
        textTitle.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
        textBalance.setText(item.balance);
        textPan.setText(item.pan);
        // Non-manageable cards get a disabled balance view.
        textBalance.setEnabled(item.manageable);
        // The switch shows whether the card is open; only a manageable card can be blocked or
        // unblocked. The listener is attached after the state is set, so binding starts nothing.
        switchState.setOnCheckedChangeListener(null);
        switchState.setChecked(item.active);
        switchState.setEnabled(item.manageable);
        switchState.setOnCheckedChangeListener(switchListener);

        // The state text shows only for non-manageable cards that are not foreign; in every other
        // case it is hidden, so a recycled view never keeps old text.
        if (!item.manageable) {
            if (!item.foreign) {
                textState.setText(item.state);
                textState.setVisibility(View.VISIBLE);
            } else {
                textState.setVisibility(View.GONE);
            }
        } else {
            textState.setVisibility(View.GONE);
        }
    }
}
