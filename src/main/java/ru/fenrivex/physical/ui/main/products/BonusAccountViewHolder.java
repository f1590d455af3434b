/*
 * View holder for a bonus account row. The constructor looks up the title, balance and bonus
 * background views once. bind copies the item's title and balance, then passes the minimum,
 * maximum and current percentages, each followed by its formatted text, to the background view.
 */
package ru.fenrivex.physical.ui.main.products;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.BonusAccountBackgroundView;

class BonusAccountViewHolder extends RecyclerView.ViewHolder {
    private final TextView textTitle, textBalance;
    private final BonusAccountBackgroundView bonusView;

    BonusAccountViewHolder(View itemView) {
        super(itemView);
        textTitle = (TextView) itemView.findViewById(R.id.text_title);
        textBalance = (TextView) itemView.findViewById(R.id.text_balance);
        bonusView = (BonusAccountBackgroundView) itemView.findViewById(R.id.bonus_view);
    }

    public void bind(Products.BonusAccountItem item) {
        textTitle.setText(item.getTitle());
        textBalance.setText(item.balance);

        bonusView.update(item.minPercent, item.minPercentFormatted,
                item.maxPercent, item.maxPercentFormatted,
                item.currentPercent, item.currentPercentFormatted
                );
    }
}
