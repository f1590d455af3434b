/*
 * Alert dialog that wraps a ShortDatePicker. Each constructor passes its arguments to AlertDialog
 * and then inflates the picker layout as the dialog's content. setCalendar and getTime forward
 * directly to the picker. The dialog adds no buttons or listeners of its own, so callers add them
 * and read getTime when needed.
 */
package ru.fenrivex.physical.ui.common.pickers;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.widgets.ShortDatePicker;

public class ShortDatePickerDialog extends AlertDialog{
    private ShortDatePicker shortDatePicker;

    public ShortDatePickerDialog(Context context) {
        super(context);
        setupView(context);
    }

    public ShortDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        setupView(context);
    }

    public ShortDatePickerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        setupView(context);
    }

    /**
     * Runs from every constructor, so shortDatePicker is assigned before setCalendar or getTime
     * can be reached.
     */
    private void setupView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_short_date_picker, null, false);
        setView(contentView);
        shortDatePicker = contentView.findViewById(R.id.short_date_picker);
    }

    public void setCalendar(Calendar calendar) {
        shortDatePicker.setCalendar(calendar);
    }

    public Date getTime() {
        return shortDatePicker.getTime();
    }
}
