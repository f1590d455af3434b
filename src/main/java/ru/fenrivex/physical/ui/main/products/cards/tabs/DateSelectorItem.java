/*
 * Holds a start and end date for a card transaction list and formats each for display. Each setter
 * swaps the bounds when the new value would cross the other one, so startDate stays no later than
 * endDate.
 */
package ru.fenrivex.physical.ui.main.products.cards.tabs;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class DateSelectorItem implements ICardTransactionItem {

    /**
     * Each pattern prints its quoted literal prefix, then the unpadded day and the full month name
     * in the device's default locale.
     */
    private static final DateFormat START_DATE = new SimpleDateFormat("'С' d MMMM", Locale.getDefault());
    private static final DateFormat END_DATE = new SimpleDateFormat("'По' d MMMM", Locale.getDefault());

    public Date startDate, endDate;

    public DateSelectorItem(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * If the new start is after the current end, the old end becomes the start and the new value
     * becomes the end. For example, 5-10 with a new start of 12 becomes 10-12. setEndDate mirrors
     * this.
     */
    public void setStartDate(Date newStartDate) {
        if (newStartDate.after(endDate)) {
            startDate = endDate;
            endDate = newStartDate;
        } else {
            startDate = newStartDate;
        }
    }

    public Date getStartDate() {
        return startDate;
    }

    public String getStartDateString() {
        return START_DATE.format(startDate);
    }

    public void setEndDate(Date newEndDate) {
        if (newEndDate.before(startDate)) {
            endDate = startDate;
            startDate = newEndDate;
        } else {
            endDate = newEndDate;
        }
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getEndDateString() {
        return END_DATE.format(endDate);
    }
}
