/*
 * Adds a date-range filter panel to a scrollable list. Tapping the filter control swaps the list's
 * LCE layout for the panel, and the two period buttons open DatePickerDialogs whose result lands
 * in onDateSet. Apply stores the chosen range as the committed one and reloads, while closing the
 * panel through the filter control or back restores the last committed range. Each load sends
 * getSearch's date map and the subclass's getStates to the presenter's requestItems and registers
 * the returned subscription on this fragment.
 */
package ru.fenrivex.physical.ui.base.list;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;

public abstract class AbstractFilterScrollableFragment<M extends ModelView<?>, P extends AbstractFilterScrollablePresenter<?>>
        extends AbstractScrollableFragment<M, P> implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.period_start)
    protected Button periodStart;
    @BindView(R.id.period_end)
    protected Button periodEnd;
    @BindView(R.id.filter_layout)
    protected View filterLayout;
    @BindView(R.id.filter_text_view)
    protected TextView filterTextView;

    protected Date startDate;
    protected Date endDate;
    /**
     * Last applied range: resetFilter rolls the pickers back to these values, and onApplyClick
     * updates them.
     */
    protected Date previousStartDate;
    protected Date previousEndDate;
    /**
     * Tells the shared onDateSet callback which bound the picked date belongs to.
     */
    protected boolean isPickingStartDate = false;
    /**
     * Reused by both pickers; onDateSet keeps the time-of-day fields from the last setTime, so
     * only the date part changes.
     */
    protected final Calendar calendar = Calendar.getInstance();

    @OnClick(R.id.filter)
    protected void onFilterClicked() {

        if (filterLayout.getVisibility() == View.VISIBLE) {
            resetFilter();
            closeFilter();
        } else {
            openFilter();

        }
    }

    protected void resetFilter() {
        startDate = previousStartDate;
        onStartDateChanged();
        endDate = previousEndDate;
        onEndDateChanged();
    }

    protected void closeFilter() {
        filterLayout.setVisibility(View.GONE);
        lce.setVisibility(View.VISIBLE);
    }

    protected void openFilter() {
        lce.setVisibility(View.GONE);
        filterLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.period_start)
    void onPeriodStartClick() {
        isPickingStartDate = true;
        // startDate and endDate must both be non-null here; the end date caps the start picker, so
        // the chosen range can't invert.
        calendar.setTime(startDate);
        final DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.Pervomay_Dialog, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMaxDate(endDate.getTime());
        showDialog(dialog);
    }

    @OnClick(R.id.period_end)
    void onPeriodEndClick() {
        isPickingStartDate = false;
        calendar.setTime(endDate);
        DatePickerDialog dialog = new DatePickerDialog(getContext(), R.style.Pervomay_Dialog, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        // Mirror of the start picker: the current start date is the earliest selectable end date.
        dialog.getDatePicker().setMinDate(startDate.getTime());
        showDialog(dialog);
    }

    @OnClick(R.id.apply)
    protected void onApplyClick() {
        // The range is committed before reloadData because getSearch reads startDate and endDate,
        // and a later reset falls back to these values.
        previousStartDate = startDate;
        previousEndDate = endDate;
        closeFilter();
        reloadData();
    }

    protected abstract String getStates();

    @Override
    protected AbstractListAdapter<?, M> getAdapter() {
        // Override method to finish subclass implementation
        return null;
    }

    @Override
    protected P getPresenter() {
        // Override method to finish subclass implementation
        return null;
    }

    @Override
    public void onItemClick(M model) {
        // Override method to finish subclass implementation
    }

    /**
     * Both load paths are final; subclasses must override getPresenter, since these methods
     * dereference it.
     */
    @Override
    protected final void load() {
        super.load();
        addSubscription(getPresenter().requestItems(getSearch(), getStates()));
    }

    @Override
    public final void reloadData() {
        // Skips the request when the fragment has no view, as before onCreateView or after the
        // view is destroyed.
        if (getView() == null) {
            return;
        }

        super.reloadData();
        addSubscription(getPresenter().requestItems(getSearch(), getStates()));
    }

    /**
     * Only non-null bounds go into the map, formatted by Format.toServerDate; with just startDate
     * set, the map has a single startDate key.
     */
    protected HashMap<String, Object> getSearch() {
        final HashMap<String, Object> search = new HashMap<>();
        if (startDate != null) {
            search.put("startDate", Format.toServerDate(startDate));
        }
        if (endDate != null) {
            search.put("endDate", Format.toServerDate(endDate));
        }
        return search;
    }

    @Override
    public boolean shouldBackpress() {
        // Returns false after closing an open panel and restoring the committed range, and true
        // otherwise.
        if (filterLayout.getVisibility() == View.VISIBLE) {
            resetFilter();
            closeFilter();
            return false;
        } else {
            return true;
        }
    }

    //
    // DatePickerDialog
    //


    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // month is zero-based, as DatePicker delivers it and Calendar expects it.
        calendar.set(year, month, dayOfMonth);
        if (isPickingStartDate) {
            startDate = calendar.getTime();
            onStartDateChanged();
        } else {
            endDate = calendar.getTime();
            onEndDateChanged();
        }
    }

    /**
     * The range summary appears only once both ends are set; a null start shows the default start
     * label and the no-filter text.
     */
    protected void onStartDateChanged() {
        if (startDate == null) {
            periodStart.setText(R.string.currency_petitions_filter_period_start);
            filterTextView.setText(R.string.currency_petitions_filter_no);
        } else {
            periodStart.setText(String.format("с %1$s", Format.toShortHumanDate(startDate)));
            if (endDate != null) {
                filterTextView.setText(String.format("%1$s - %2$s", Format.toStandardDate(startDate),
                        Format.toStandardDate(endDate)));
            }
        }
    }

    protected void onEndDateChanged() {
        if (endDate == null) {
            periodEnd.setText(R.string.currency_petitions_filter_period_start);
            filterTextView.setText(R.string.currency_petitions_filter_no);
        } else {
            periodEnd.setText(String.format("до %1$s", Format.toShortHumanDate(endDate)));
            if (startDate != null) {
                filterTextView.setText(String.format("%1$s - %2$s", Format.toStandardDate(startDate), Format.toStandardDate(endDate)));
            }
        }
    }
}
