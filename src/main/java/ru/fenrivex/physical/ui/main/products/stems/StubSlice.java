/*
 * A placeholder chart slice with a fixed weight of 1, the light grey color and no icon.
 */
package ru.fenrivex.physical.ui.main.products.stems;

import android.content.Context;

import androidx.core.content.ContextCompat;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.CircularChartView;

public class StubSlice extends CircularChartView.Slice {
    public StubSlice(Context context) {
        super(1F, ContextCompat.getColor(context, R.color.grey_light), null);
    }
}
