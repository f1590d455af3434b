/*
 * Parses a terminal's weekly opening hours from JSON and answers whether it is open at a given
 * moment. parse builds one Day per weekday number in a LinkedHashMap from the explicit day
 * entries, fills unlisted weekdays 1 to 7 from an "other" template, then replaces the day numbers
 * in a top-level exclude list with closed days. It then folds the days, in map order, into
 * DayRange groups of adjacent days with identical hours and breaks, sorted by first day, for
 * display. getDayFor and isActiveAt share one Calendar field and number days from Monday as 1 to
 * Sunday as 7.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TerminalSchedule {

    /**
     * A time span held as {hour, minute} arrays, either of which may be null. equals and hashCode
     * compare array contents, so break lists compare by value in DayRange.merge.
     */
    public static class Break {

        protected final int[] start;
        protected final int[] end;

        protected Break(int[] start, int[] end) {
            this.start = start;
            this.end = end;
        }

        public final int[] getStart() {
            return start;
        }

        public final int[] getEnd() {
            return end;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Break)) return false;

            Break b = (Break) o;
            return Arrays.equals(start, b.start) && Arrays.equals(end, b.end);
        }

        @Override
        public int hashCode() {
            int result = Arrays.hashCode(start);
            result = 31 * result + Arrays.hashCode(end);
            return result;
        }
    }

    /**
     * Represents day with some time parameters.
     */
    public static class Day extends Break {

        private final List<Break> breaks;
        private final int index;
        private final boolean isActive;

        private Day(int index, int[] start, int[] end) {
            super(start, end);
            this.breaks = new ArrayList<>();
            this.index = index;
            // A day is active only when both times parsed, so a missing "end" or a value without
            // '-' gives a closed day.
            this.isActive = start != null && end != null;
        }

        private Day(int index) {
            this(index, null, null);
        }

        private Day(Day day) {
            this(day.index, day.start, day.end);
            breaks.addAll(day.breaks);
        }

        private void addBreak(Break b) {
            // Breaks given for a closed day are dropped.
            if (start == null || end == null) return;
            breaks.add(b);
        }

        public List<Break> getBreaks() {
            return Collections.unmodifiableList(breaks);
        }

        public int getIndex() {
            return index;
        }

        public boolean isActive() {
            return isActive;
        }

        public boolean isFullTime() {
            // Full time means exactly 0:00 to 23:59, that is "0-0" to "23-59" in the JSON.
            return start != null && end != null
                    && isActive && start[0] == 0 && start[1] == 0 && end[0] == 23 && end[1] == 59;
        }
    }

    /**
     * Represents few days with same parameters.
     */
    public static class DayRange extends Break {

        private int indexStart;
        private int indexEnd;
        private final List<Break> breaks;

        private final boolean isFullTime;
        private final boolean isActive;

        public DayRange(Day day) {
            super(day.start, day.end);
            this.indexStart = day.index;
            this.indexEnd = day.index;
            // Holds the first day's break list itself rather than a copy.
            this.breaks = day.breaks;
            this.isFullTime = day.isFullTime();
            this.isActive = day.isActive;
        }

        /**
         * Accepts a day only if its number directly precedes indexStart or follows indexEnd, and
         * its start, end and breaks are equal by value; on success it widens that side. Closed
         * days merge with each other because null arrays compare equal. For example, range 1..3
         * plus day 4 with the same hours becomes 1..4, while day 5 is rejected.
         */
        boolean merge(Day day) {
            boolean prepend = indexStart - 1 == day.index;
            boolean append = indexEnd + 1 == day.index;

            if (!append && !prepend) return false;
            if (!Arrays.equals(start, day.start) || !Arrays.equals(end, day.end)) return false;
            if (breaks.size() != day.breaks.size()) return false;
            if(!breaks.equals(day.breaks)) return false;

            if (append) {
                indexEnd = day.index;
            } else {
                indexStart = day.index;
            }

            return true;
        }

        public int getIndexStart() {
            return indexStart;
        }

        public int getIndexEnd() {
            return indexEnd;
        }

        public boolean isFullTime() {
            return isFullTime;
        }

        public boolean isActive() {
            return isActive;
        }
    }

    private final Calendar calendar = Calendar.getInstance();

    /**
     * A LinkedHashMap keeps insertion order, and putting an existing key keeps that key's original
     * position.
     */
    private LinkedHashMap<Integer, Day> days = new LinkedHashMap<>(0);
    private LinkedList<DayRange> ranges = new LinkedList<>();

    public static TerminalSchedule parse(String str) {
        final TerminalSchedule schedule = new TerminalSchedule();
        try {
            JSONObject root = new JSONObject(str);

            JSONObject daysObj = root.getJSONObject("days");
            Day day;
            Iterator<String> iterator = daysObj.keys();
            JSONObject others = null;
            while (iterator.hasNext()) {
                final String key = iterator.next();
                if ("other".equals(key)) {
                    others = daysObj.getJSONObject(key);
                } else {
                    // Every key other than "other" must be an integer. Otherwise parseInt throws
                    // NumberFormatException, which the JSONException handler does not catch.
                    day = parseDay(daysObj.getJSONObject(key), Integer.parseInt(key));
                    schedule.days.put(day.index, day);
                }
            }

            // "other" is applied after all explicit keys, so it never overrides them, whatever the
            // key order in the JSON.
            if (others != null) {
                for (int i = 1; i <= 7; i++) {
                    if (schedule.days.containsKey(i)) continue;
                    day = parseDay(others, i);
                    schedule.days.put(day.index, day);
                }
            }

            // Each listed number is replaced by a closed Day. A number not yet present is appended
            // at the end of the map order.
            JSONArray exclude = root.optJSONArray("exclude");
            if (exclude != null) {
                int count = exclude.length();
                for (int i = 0; i < count; i++) {
                    int dayNum = exclude.getInt(i);
                    schedule.days.put(dayNum, new Day(dayNum));
                }
            }

            // Each day is compared only with the most recent range, so identical days merge only
            // when their neighbours are consecutive in map order; the sort orders ranges but never
            // merges them. For example, if explicit keys 1 and 3 come first and "other" fills 2
            // and 4..7 with identical hours, the result is {1} and {2..7}.
            DayRange lastRange = null;
            for (Day d : schedule.days.values()) {
                if (lastRange == null || !lastRange.merge(d)) {
                    lastRange = new DayRange(d);
                    schedule.ranges.add(lastRange);
                }
            }

            Collections.sort(schedule.ranges, (lhs, rhs) -> Integer.compare(lhs.indexStart, rhs.indexStart));
        } catch (JSONException e) {
            // JSON errors are rethrown unchecked.
            throw new RuntimeException(e);
        }
        return schedule;
    }

    public Collection<Day> getDays() {
        return Collections.unmodifiableCollection(days.values());
    }

    public List<DayRange> getRanges() {
        return Collections.unmodifiableList(ranges);
    }

    /**
     * Checks the working hours of the day for {@code date}.
     *
     * @return true if terminal works in {@code date}
     */
    public boolean isActiveAt(Date date) {
        // The Calendar is shared with getDayFor. Hour and minute are read before getDayFor resets
        // it, to the same date.
        calendar.setTime(date);
        final int hour = calendar.get(Calendar.HOUR_OF_DAY);
        final int minute = calendar.get(Calendar.MINUTE);

        final Day day = getDayFor(date);
        // Breaks are not consulted here; only the day's start and end count.
        if (day == null) return false;
        if (!day.isActive()) return false;
        if (day.isFullTime()) return true;

        // With hours 9:30 to 18:00, 9:15 gives false, 12:40 gives true, 18:00 gives true and 18:01
        // gives false.
        if (hour > day.start[0] && hour < day.end[0]) return true;
        if (hour == day.start[0])
            return minute >= day.start[1];
        return hour == day.end[0] && minute <= day.end[1];
    }

    /**
     * Finds day by {@link Calendar#DAY_OF_WEEK}.
     *
     * @param date any date.
     * @return day for {@code date}
     */
    public Day getDayFor(Date date) {
        calendar.setTime(date);

        // DAY_OF_WEEK runs from Sunday as 1 to Saturday as 7. Subtracting 1 and mapping 0 to 7
        // gives Monday 1 through Sunday 7, so Wednesday (4) becomes 3.
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayOfWeek == 0) dayOfWeek = 7;

        return days.get(dayOfWeek);
    }

    private TerminalSchedule() {}

    private static Day parseDay(JSONObject day, int dayNum) throws JSONException {
        // "start" is required and throws if absent, while "end" is optional.
        final String dayStart = day.getString("start");
        final String dayEnd = day.has("end") ? day.getString("end") : null;

        Day terminalDay = new Day(dayNum, asIntArray(dayStart), asIntArray(dayEnd));

        JSONArray exclude = day.optJSONArray("exclude");
        if (exclude != null) {
            final int count = exclude.length();
            for (int i = 0; i < count; i++) {
                JSONObject breakObj = exclude.getJSONObject(i);
                final String breakStart = breakObj.getString("start");
                final String breakEnd = breakObj.getString("end");
                terminalDay.addBreak(new Break(asIntArray(breakStart), asIntArray(breakEnd)));
            }
        }

        return terminalDay;
    }

    /**
     * Splits "H-M" at the first '-', so "9-30" gives {9, 30}. It returns null for an empty value
     * or a value with no separator, and non-numeric parts throw NumberFormatException.
     */
    private static int[] asIntArray(String time) {
        if (TextUtils.isEmpty(time)) return null;

        final int sep = time.indexOf('-');
        if (sep == -1) return null;

        return new int[]{
                Integer.parseInt(time.substring(0, sep)),
                Integer.parseInt(time.substring(sep + 1))
        };
    }
}
