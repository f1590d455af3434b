/*
 * A chart slice for deposits: the double value is narrowed to float and drawn with the deposit
 * accent color and graph icon.
 */
package ru.fenrivex.physical.ui.main.products.stems;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;

public class DepositSlice extends CircularChartView.Slice {
    public DepositSlice(Context context, double value) {
        super((float) value, ContextCompat.getColor(context, R.color.product_deposit_accent), ContextCompat.getDrawable(context, R.drawable.ic_graph_deposit));
    }
}
