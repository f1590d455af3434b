/*
 * Wraps a Date as a history list entry whose only content is the date formatted as text. Every
 * state, icon, amount, counterparty and purpose accessor returns 0 or null, so callers get no
 * payment data from it. Its hash code comes from the formatted text alone, so two dates that
 * format the same hash equally.
 */
package ru.fenrivex.physical.ui.main.history;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import java.util.Date;

import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.utils.Format;

public class HeaderModelView extends HistoryModelView<Date> {

    public final String text;

    public HeaderModelView(@NonNull Date model) {
        super(model);
        // Formatted once here; because text is final, later changes to the Date object are not
        // reflected.
        text = Format.toHumanDate(model);
    }

    @Override
    @DrawableRes
    public int getStateIcon() {
        return 0;
    }

    @Override
    public int getStateColor() {
        return 0;
    }

    @Override
    public String getStateDesc() {
        return null;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public Drawable getIcon() {
        return null;
    }

    @Override
    public String getAmount() {
        return null;
    }

    @Override
    public String getCounterparty() {
        return null;
    }

    @Override
    public String getPurpose() {
        return null;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

}
