/*
 * A read-only date field that is edited only through a DatePickerDialog. It holds the chosen Date
 * in selected and keeps two formats. dateFormat is used to parse and produce the string value seen
 * through setCurrentValue and getCurrentValue. visibleDateFormat is used for the text actually
 * shown. Optional min and max bounds clamp the selection when they are set and also limit the
 * picker.
 */
package ru.fenrivex.physical.ui.widgets;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.utils.Format;

public class PmDateField extends PmEditField {
    /**
     * Starts as the current moment, so a new field shows today until a value is set.
     */
    private Date selected = new Date();
    private DateFormat dateFormat = Format.FORMAT_STANDARD;
    protected DateFormat visibleDateFormat = Format.FORMAT_HUMAN_DATE;
    private Date minDate = null;
    private Date maxDate = null;
    private DatePickerDialog dialog;

    /**
     * Kept so updateView can write the shown text without looking the edit text up again.
     */
    private final PmEditText editText;

    public PmDateField(final Context context) {
        this(context, null);
    }

    public PmDateField(final Context context, AttributeSet attrs) {
        super(context, attrs);

        setIcon(R.drawable.ic_field_date);

        // editText must be assigned before setDateValue below, because updateView writes to it.
        editText = getEditText();
        // With no key listener and focus disabled, the keyboard never opens; a tap only reaches
        // the click listener that shows the picker.
        editText.setKeyListener(null);
        editText.setOnClickListener(v -> showDatePicker());
        editText.setFocusable(false);

        setDateValue(selected);

        final ImageView button = new ImageView(context);
        button.setImageResource(R.drawable.ic_calendar_blue);
        button.setOnClickListener(v -> showDatePicker());

        addCustomButton(button);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup contentPanel) {
        // Не надуваем какой-либо layout. Вместо этого в PmDateField напрямую определяются UI-компоненты.
    }

    @Override
    protected int getLayout() {
        return R.layout.widget_date_field;
    }

    /**
     * Parsing uses dateFormat, not the visible format, so a null or unparseable string leaves the
     * current date unchanged rather than clearing it.
     */
    @Override
    public void setCurrentValue(String value) {
        if (value == null) {
            return;
        }
        Date date = null;
        try {
            date = dateFormat.parse(value);
        } catch (ParseException ignored) { }
        if (date != null) {
            setDateValue(date);
        }
    }

    public void setDateValue(Date value) {
        selected = value;
        updateView();
    }

    public Date getSelectedDate() {
        return selected;
    }

    /**
     * Setting a bound clamps the current selection at once; for example, with max 5 Mar and
     * selected 9 Mar, selected becomes 5 Mar.
     */
    public void setMinDate(Date minDate) {
        this.minDate = minDate;
        correctDateBounds();
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
        correctDateBounds();
    }

    /**
     * This does not refresh the shown text, which comes from visibleDateFormat; it only changes
     * how values are parsed and returned.
     */
    public void setDateFormat(DateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public DateFormat getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns the same dateFormat string that setCurrentValue accepts, so a value round-trips
     * between the two.
     */
    @Override
    public String getCurrentValue() {
        return selected == null ? "" : dateFormat.format(selected);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissing here keeps the dialog from staying on screen after the field leaves its
        // window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        super.onDetachedFromWindow();
    }

    /**
     * The swap exchanges the fields, so the Date objects given to setMinDate and setMaxDate are
     * not changed. Clamping stores the bound object itself in selected. For example, with min
     * 10 Mar and selected 1 Mar, selected becomes 10 Mar.
     */
    private void correctDateBounds() {
        if (maxDate != null
                && minDate != null
                && minDate.after(maxDate)) {
            // Если maxDate оказался перед minDate, меняем местами
            Date oldMin = minDate;
            minDate = maxDate;
            maxDate = oldMin;
        }

        if (selected != null) {
            if (minDate != null && selected.before(minDate)) {
                setDateValue(minDate);
            } else if (maxDate != null && selected.after(maxDate)) {
                setDateValue(maxDate);
            }
        }
    }

    private void showDatePicker() {
        // The calendar starts from selected, so a picked day keeps the time of day of the previous
        // selection and changes only year, month and day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(selected);

        DatePickerDialog.OnDateSetListener listener = (view, year, month, dayOfMonth) -> {
          // The month from the picker is zero-based, the same as Calendar, so it is passed through
          // unchanged.
          calendar.set(year, month, dayOfMonth);

          setDateValue(calendar.getTime());
        };

        // A new dialog is built on each show, and the field keeps only the latest one for
        // dismissal on detach.
        dialog = new DatePickerDialog(getContext(),
                                      R.style.Pervomay_Dialog,
                                      listener,
                                      calendar.get(Calendar.YEAR),
                                      calendar.get(Calendar.MONTH),
                                      calendar.get(Calendar.DAY_OF_MONTH));

        final DatePicker datePicker = dialog.getDatePicker();
        // The picker takes bounds in epoch milliseconds; a bound that was never set leaves that
        // side open.
        if (minDate != null) {
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }

        dialog.show();
    }

    /**
     * A null selection gives null text, which clears the field instead of showing a stale date.
     */
    protected void updateView() {
        String date = null;
        if (selected != null) {
            date = visibleDateFormat.format(selected);
        }

        editText.setText(date);
    }

    /**
     * The shown text is refreshed at once, while the stored value and getCurrentValue stay
     * unchanged.
     */
    public void setVisibleDateFormat(DateFormat visibleDateFormat) {
        this.visibleDateFormat = visibleDateFormat;
        updateView();
    }
}
