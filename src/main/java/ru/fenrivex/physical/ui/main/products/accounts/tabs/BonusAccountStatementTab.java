/*
 * Bonus account statement tab that works in whole calendar months: it starts on the previous
 * month, and the floating button opens a month picker whose choice becomes a first-day to last-day
 * range for loadStatement.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import android.content.Context;
import android.content.DialogInterface;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.common.pickers.ShortDatePickerDialog;
import ru.cytanex.api.model.Account;

public class BonusAccountStatementTab extends AccountStatementTab implements DialogInterface.OnClickListener {

    private ShortDatePickerDialog shortDatePickerDialog;

    public BonusAccountStatementTab(Context context, String accountId) {
        super(context, accountId);
    }

    public BonusAccountStatementTab(Context context, Account account) {
        super(context, account);
    }

    @Override
    protected void setupLayer() {
        // Defaults the date range to the previous month.
        super.setupLayer();

        // Moving to the 1st and then back one day lands on the last day of the previous month,
        // e.g. 15 March becomes 28 February in a non-leap year.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        // The offset is the month length minus one, so for that 28-day February it is -27, the
        // distance from the 28th back to the 1st.
        setDateOffsetRelative(Calendar.DAY_OF_MONTH, -(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1));
    }

    @Override
    public void onFabClick(FloatingActionButton fab) {
        if (shortDatePickerDialog == null) {
            shortDatePickerDialog = new ShortDatePickerDialog(getContext(), R.style.Pervomay_Dialog);
            shortDatePickerDialog.setCalendar(calendar);
            shortDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getContext().getString(R.string.ok), this);
            shortDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cancel), this);
        }

        shortDatePickerDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            calendar.setTime(shortDatePickerDialog.getTime());
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date fromDate = calendar.getTime();
            // Adding the month length minus one to the 1st gives the last day, e.g. adding 29 days
            // to 1 April gives 30 April.
            calendar.add(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH) - 1);
            Date toDate = calendar.getTime();
            loadStatement(fromDate, toDate);
        }
    }
}
