/*
 * Turns a Terminal model into display-ready fields for an ATM or branch list and map. The
 * constructor derives coordinates, title, address, currency lists, card and type bit flags, and
 * today's and the whole week's opening text; the opening text comes from parsing the terminal's
 * operation time with TerminalSchedule. Distance, numeric distance, route and location-button
 * visibility are not derived here and are filled in later through the setters. Parceling carries
 * only the Terminal and the distance string, and the Parcel constructor reruns the main
 * constructor, so everything else is rebuilt from the Terminal and checked against the clock at
 * that moment.
 */
package ru.fenrivex.physical.ui.common.atms;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.api.model.Terminal;

public class AtmModelView extends ModelView<Terminal> implements Parcelable, IAtmModelView {

    private static String TAG = "AtmModelView";

    public static final Parcelable.Creator<AtmModelView>
            CREATOR = new Parcelable.Creator<AtmModelView>() {

        @Override
        public AtmModelView createFromParcel(Parcel source) {
            return new AtmModelView(source);
        }

        @Override
        public AtmModelView[] newArray(int size) {
            return new AtmModelView[size];
        }
    };

    /**
     * Starts as an empty string rather than null. Apart from the model, it is the only field
     * written to a Parcel.
     */
    public String distance = "";
    public String type;
    public String address;
    public String description;
    public Double latitude;
    public Double longitude;
    /**
     * Numeric distance, set only through setDistanceValue and not written to a Parcel.
     */
    private long distanceValue;
    public String route;
    /**
     * Bit set of the FLAG_TYPE_* constants. It stays 0 when the terminal's typeId string is
     * neither of the two handled cases.
     */
    public int typeId = 0;
    public String currencyOut;
    public String currencyIn;

    /**
     * Bit set of the FLAG_CARD_* constants, accumulated by processCardTypes.
     */
    public int cardTypes = 0;

    public boolean showLocationBtn = true;

    public String state;
    public String phone;
    public String scheduleToday;
    public String scheduleFull;

    /**
     * Stays null when the terminal has no operation time.
     */
    public TerminalSchedule schedule;

    /**
     * Computed once, from the time at construction, and not refreshed while the object lives.
     */
    public boolean activeNow;

    /**
     * Название банка
     */
    private String title;

    public AtmModelView(Terminal terminal) {
        super(terminal);
        // A zero in either coordinate counts as no position, so both become null together. For
        // example, latitude 55.7 with longitude 0 gives null for both.
        if (terminal.dimension == null || terminal.dimension.latitude == 0
                || terminal.dimension.longitude == 0){
            latitude = null;
            longitude = null;
        } else {
            latitude = terminal.dimension.latitude;
            longitude = terminal.dimension.longitude;
        }
        title = terminal.bank;
        address = makeAddress(terminal);
        description = terminal.description;
        type = terminal.type;
        // These helpers read the terminal through the inherited model field rather than the
        // constructor parameter.
        processCurrencies();
        processCardTypes();

        // Any value other than the two cases leaves typeId at 0, so isAtm and isBranch both return
        // false.
        switch (terminal.typeId) {
            case "atm":
                typeId |= IAtmModelView.FLAG_TYPE_ATM;
                break;
            case "branch":
                typeId |= IAtmModelView.FLAG_TYPE_BRANCH;
                break;
        }

        processOperationTime();
    }

    /**
     * Joins city and address with ", ", so "Moscow" and "Tverskaya 1" give "Moscow, Tverskaya 1".
     * With no city, the address comes back unchanged, which may itself be null or empty.
     */
    private String makeAddress(Terminal terminal) {
        String address;
        if (!TextUtils.isEmpty(terminal.city)){
            address = terminal.city;
            if (!TextUtils.isEmpty(terminal.address)) {
                address += ", " + terminal.address;
            }
        } else {
            address = terminal.address;
        }

        return address;
    }

    @Override
    public boolean isForeign() {
        return false;
    }

    @Override
    public boolean isAtm() {
        return (typeId & IAtmModelView.FLAG_TYPE_ATM) > 0;
    }

    public boolean isBranch() {
        return (typeId & IAtmModelView.FLAG_TYPE_BRANCH) > 0;
    }

    @Override
    public String getTitle() {
        // Uses the bank name when it is non-null, even if empty, and otherwise falls back to the
        // terminal type.
        return title != null ? title : type;
    }

    @Override
    public String getSnippet() {
        return address;
    }

    @Override
    public Double getLatitude() {
        return latitude;
    }

    @Override
    public Double getLongitude() {
        return longitude;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getDistance() {
        return distance;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getScheduleFull() {
        return scheduleFull;
    }

    @Override
    public String getState() {
        return state;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    public String getRoute() {
        return route;
    }

    @Override
    public String getCurrencyIn() {
        return currencyIn;
    }

    @Override
    public String getCurrencyOut() {
        return currencyOut;
    }

    @Override
    public String getScheduleToday() {
        return scheduleToday;
    }

    @Override
    public int getTypeId() {
        return typeId;
    }

    @Override
    public int getCardTypes() {
        return cardTypes;
    }

    @Override
    public boolean showLocationButton() {
        return showLocationBtn;
    }

    @Override
    public boolean isActiveNow() {
        return activeNow;
    }

    @Override
    public long getDistanceValue() {
        return distanceValue;
    }

    @Override
    public void setLocationButtonVisible(boolean visible) {
        showLocationBtn = visible;
    }

    @Override
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @Override
    public void setDistanceValue(long distanceValue) {
        this.distanceValue = distanceValue;
    }

    @Override
    public void setRoute(String route) {
        this.route = route;
    }

    private void processCurrencies() {
        currencyOut = formatCurrencyList(model.outCurrencies);
        currencyIn = formatCurrencyList(model.inCurrencies);
    }

    /**
     * Joins entries in list order with ", ", so ["RUB", "USD"] gives "RUB, USD". A null or empty
     * list yields a fixed placeholder text instead of an empty string.
     */
    private String formatCurrencyList(List<String> currencies) {
        if (currencies == null || currencies.isEmpty()) {
            return "<нет>";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(currencies.get(0));
        int size = currencies.size();
        for (int i = 1; i < size; i++) {
            sb.append(", ");
            sb.append(currencies.get(i));
        }
        return sb.toString();
    }

    private void processCardTypes() {
        if (model.cardTypes == null || model.cardTypes.isEmpty())
            return;

        // Lowercasing with Locale.US keeps case folding independent of the device locale. In the
        // else-if chain the first match wins, so one entry sets at most one flag: "Mastercard
        // Maestro" sets only the maestro flag. Flags from separate entries accumulate.
        for (String element : model.cardTypes) {
            String s = element.toLowerCase(Locale.US);
            if (s.contains("maestro")) {
                cardTypes |= IAtmModelView.FLAG_CARD_MAESTRO;
            } else if (s.contains("visa")) {
                cardTypes |= IAtmModelView.FLAG_CARD_VISA;
            } else if (s.contains("мир")) {
                cardTypes |= IAtmModelView.FLAG_CARD_MIR;
            } else if (s.contains("master")) {
                cardTypes |= IAtmModelView.FLAG_CARD_MC;
            }
        }
    }

    private void processOperationTime() {
        // Without operation time, schedule, state, scheduleToday and scheduleFull stay null and
        // activeNow stays false.
        if (model.operationTime == null) {
            return;
        }

        Context ctx = App.core().getContext();
        final String mFullTimeString = ctx.getString(R.string.atms_schedule_full_time);

        // Malformed JSON makes parse throw a RuntimeException, which propagates out of the
        // constructor.
        schedule = TerminalSchedule.parse(model.operationTime);

        Date now = new Date();

        activeNow = schedule.isActiveAt(now);

        TerminalSchedule.Day currentDay = schedule.getDayFor(now);
        // scheduleToday stays null when the schedule has no entry for today or today is closed.
        if (currentDay != null) {
            if (currentDay.isFullTime()) {
                scheduleToday = mFullTimeString;
            } else if (currentDay.isActive()){
                // Hours are unpadded and minutes are two digits, so start {9,5} and end {18,0}
                // give "9:05 - 18:00".
                scheduleToday = String.format(Locale.getDefault(), "%d:%02d - %d:%02d",
                        currentDay.getStart()[0], currentDay.getStart()[1],
                        currentDay.getEnd()[0], currentDay.getEnd()[1]
                );
            }
        }

        if (activeNow) {
            state = ctx.getString(R.string.atms_state_open);
        } else {
            state = ctx.getString(R.string.atms_state_closed);
        }

        List<TerminalSchedule.DayRange> ranges = schedule.getRanges();
        final String[] daysNames = ctx.getResources().getStringArray(R.array.atms_schedule_days);
        StringBuilder sb = new StringBuilder();
        TerminalSchedule.DayRange day;
        // Writes one line per DayRange in ascending first-day order, separated by newlines, with
        // no trailing newline.
        for (int i = 0, size = ranges.size(); i < size; i++) {
            day = ranges.get(i);
            // Day indexes 1..7 map to daysNames[0..6]; a range starting at index 0 gets no label
            // but still gets ": " and its hours. For example, a range 1..5 prints daysNames[0] -
            // daysNames[4].
            if (day.getIndexStart() == day.getIndexEnd()) {
                if (day.getIndexStart() - 1 >= 0){
                    sb.append(daysNames[day.getIndexStart() - 1]);
                }
            } else { /* range */
                if (day.getIndexStart() - 1 >= 0) {
                    sb.append(daysNames[day.getIndexStart() - 1]);
                    sb.append(" - ");
                    sb.append(daysNames[day.getIndexEnd() - 1]);
                }
            }
            sb.append(": ");

            // Closed is checked first because closed ranges have null start and end arrays, which
            // the time formatting below would dereference.
            if (!day.isActive()) {
                sb.append(ctx.getString(R.string.atms_schedule_closed));
            } else if (day.isFullTime()) {
                sb.append(mFullTimeString);
            } else {
                sb.append(String.format(Locale.getDefault(), "с %d:%02d до %d:%02d",
                        day.getStart()[0], day.getStart()[1],
                        day.getEnd()[0], day.getEnd()[1]
                ));
            }

            if (i != size - 1) sb.append("\n");
        }

        scheduleFull = sb.toString();
    }

    /**
     * Reads in the same order that writeToParcel writes: the serialized Terminal, then the
     * distance string.
     */
    protected AtmModelView(Parcel in) {
        this((Terminal) in.readSerializable());
        distance = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(model);
        dest.writeString(distance);
    }
}
