/*
 * Dialog for choosing a date range. Two text fields show start and end; tapping either opens a
 * system DatePickerDialog seeded with that date and capped at maxDate, and the chosen date
 * replaces it. OK reports the range to the listener in chronological order, while cancel only
 * closes the dialog. A missing end defaults to now and a missing start to seven days before that.
 */
package ru.fenrivex.physical.ui.common.pickers;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Format;

public class PmDatePickerDialog extends AlertDialog {
    /**
     * Shared scratch calendar. It produces the defaults in the constructor and is then set to
     * start or end before each picker opens.
     */
    private Calendar calendar = Calendar.getInstance();
    private DatePickerDialog dialog;

    private Date start;
    private Date end;
    /**
     * Defaults to the moment this dialog object was created; setMaxDate can replace it.
     */
    private long maxDate = new Date().getTime();

    @BindView(R.id.text_start) TextView textStart;
    @BindView(R.id.text_end) TextView textEnd;

    private Listener listener;

    public interface Listener {
        void onDateRangePicked(Date start, Date end);
    }

    public PmDatePickerDialog(Context context, Date start, Date end) {
        super(context, R.style.Pervomay_Dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_date_picker, null, false);
        // Binding assigns textStart and textEnd and wires onTextClick, so it must come before
        // updateText.
        ButterKnife.bind(this, contentView);
        setView(contentView);
        setTitle(R.string.date_picker_title);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (dialog, which) -> {
            if (listener != null) {
                // A start later than the end is reported swapped: start on the 10th and end on the
                // 3rd arrive as (3rd, 10th).
                if (this.start.after(this.end)) {
                    listener.onDateRangePicked(this.end, this.start);
                } else
                    listener.onDateRangePicked(this.start, this.end);
            }
        });

        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> {

        });

        // End is set first while calendar still holds now; the start default then moves that same
        // calendar back 7 days. Example: with no dates given at 14:00 on the 15th, end is the 15th
        // at 14:00 and start the 8th at 14:00.
        if (end != null)
            this.end = end;
        else
            this.end = calendar.getTime();

        if (start != null)
            this.start = start;
        else {
            calendar.add(Calendar.DAY_OF_MONTH, -7);
            this.start = calendar.getTime();
        }

        updateText();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A null date is ignored and the previous bound stays. The bound applies only to pickers
     * opened afterwards.
     */
    public void setMaxDate(Date date) {
        if (date != null)
            maxDate = date.getTime();
    }

    private void updateText() {
        textStart.setText(Format.toHumanDate(start));
        textEnd.setText(Format.toHumanDate(end));
    }

    /**
     * The tapped view decides which date seeds the picker, and the callback below captures it so
     * the result goes back to the same field.
     */
    @OnClick({R.id.text_start, R.id.text_end})
    void onTextClick(View v) {
        if (v == textStart) {
            calendar.setTime(start);
        } else {
            calendar.setTime(end);
        }

        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
            // Only year, month and day change; the time of day from the date loaded above is kept.
            calendar.set(year, month, dayOfMonth);
            if (v == textStart)
                start = calendar.getTime();
            else
                end = calendar.getTime();
            updateText();
        };

        dialog = new DatePickerDialog(getContext(), R.style.Pervomay_Dialog, listener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // This is only an upper bound, so start may still end up after end; the OK handler orders
        // them.
        dialog.getDatePicker().setMaxDate(maxDate);
        dialog.show();
    }

    /**
     * Dismisses a picker that is still open when this dialog leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
