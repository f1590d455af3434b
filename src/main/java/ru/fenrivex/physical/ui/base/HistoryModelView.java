/*
 * Abstract list-row wrapper over a history model whose subclasses supply display values: an icon
 * as a URL or a Drawable, state text, icon and color, counterparty, purpose and amount.
 */
package ru.fenrivex.physical.ui.base;

import android.graphics.drawable.Drawable;

public abstract class HistoryModelView<T> extends ModelView<T> {

    public HistoryModelView(T model) {
        super(model);
    }

    public abstract String getIconUrl();

    public abstract Drawable getIcon();

    public abstract String getStateDesc();

    public abstract int getStateIcon();

    public abstract int getStateColor();

    public abstract String getCounterparty();

    public abstract String getPurpose();

    public abstract String getAmount();
}
