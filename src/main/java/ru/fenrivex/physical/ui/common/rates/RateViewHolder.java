/*
 * Caches the five text views of a rate row and fills them from a RatesItem in bind. Each view is
 * either set or hidden on every call, so a recycled row keeps nothing from the previous item.
 */
package ru.fenrivex.physical.ui.common.rates;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;

class RateViewHolder extends RecyclerView.ViewHolder {

    private final TextView code;
    private final TextView scale;
    private final TextView buy;
    private final TextView sell;
    private final TextView cb;

    RateViewHolder(View itemView) {
        super(itemView);
        code = (TextView) itemView.findViewById(R.id.text_currency_code);
        scale = (TextView) itemView.findViewById(R.id.text_scale);
        buy = (TextView) itemView.findViewById(R.id.text_value_buy);
        sell = (TextView) itemView.findViewById(R.id.text_value_sell);
        cb = (TextView) itemView.findViewById(R.id.text_value_cb);
    }

    public void bind(CurrencyRates.RatesItem item) {
        // Only the lowest tier of a pair shows the pair name; higher-tier rows hide it.
        if (item.header) {
            code.setVisibility(View.VISIBLE);
            code.setText(item.name);
        } else {
            code.setVisibility(View.GONE);
        }

        // Scale is shown only above 1; e.g. scale 100 on a row to RUB puts "100" and "RUB" into
        // the scale string.
        if (item.model.scale != null && item.model.scale > 1) {
            scale.setVisibility(View.VISIBLE);
            scale.setText(String.format(App.core().getContext().getString(R.string.currency_rates_scale), item.model.scale.toString(), item.to));
        } else {
            scale.setVisibility(View.GONE);
        }
        buy.setText(item.buy);
        sell.setText(item.sell);
        // An empty cb clears the previous text, so a recycled view shows no stale
        // value.
        if (!TextUtils.isEmpty(item.cb)) {
            cb.setText(item.cb);
        } else {
            cb.setText("");
        }
    }
}
