/*
 * Turns a loan term into display text, picking the plural resource by the term's unit and choosing
 * between a single value and a from-to range.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import android.content.Context;
import android.content.res.Resources;

import ru.fenrivex.physical.R;
import ru.cytanex.api.model.LoanSettings;

/**
 * Text forms of loan settings for the screens.
 */
public final class LoanUtils {

    /**
     * A loan term as text: "12 месяцев", or "от 3 до 12 месяцев" for a range. The unit follows the
     * term's type; an unknown type is taken as months, as LoanCalc does.
     */
    public static String getFormattedLoanSettingsTime(Context context, LoanSettings.Time time) {
        Resources res = context.getResources();
        int plurals;
        // Calling equals on the constant means a null type gives no exception and falls through to
        // months.
        if (LoanSettings.Time.TYPE_DAYS.equals(time.type)) {
            plurals = R.plurals.loan_calc_terms_days;
        } else if (LoanSettings.Time.TYPE_YEARS.equals(time.type)) {
            plurals = R.plurals.loan_calc_terms_years;
        } else {
            plurals = R.plurals.loan_calc_terms_months;
        }

        // A range is used only when value is absent and both ends are present; the plural agrees
        // with the upper end, e.g. from 3 to 12 picks the form for 12.
        if (time.value == null && time.valueFrom != null && time.valueTo != null) {
            return res.getString(R.string.loan_calc_terms_range, time.valueFrom,
                    res.getQuantityString(plurals, time.valueTo, time.valueTo));
        }
        // With no value and an incomplete range, the term shows as 0 of its unit.
        int value = time.value == null ? 0 : time.value;
        return res.getQuantityString(plurals, value, value);
    }

    private LoanUtils() {
        throw new AssertionError();
    }
}
