/*
 * Immutable wallet summary built from a decoded JSON map. fromJson reads the id, state,
 * availableBalance and actualDateTime entries, parses the timestamp with a shared formatter, and
 * returns null when any entry is absent. getStateAsString turns the raw state code into a
 * user-facing label.
 */
package ru.weldavel.cbrpm;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class Wallet {

    public final String id;
    public final String state;
    public final Date lastUpdateDate;
    public final Double balance;

    /**
     * SimpleDateFormat is not thread-safe and this static instance is shared by every fromJson
     * call, so it is used only under its own lock.
     */
    private static final DateFormat FORMAT_STANDARD_DATETIME =
            new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());

    /**
     * Matches codes case-sensitively. open and ready share one label, notOpen and close share
     * another, blocked has its own, and any other code gets the unknown-status label.
     */
    public String getStateAsString() {
        switch (state) {
            case "open":
            case "ready":
                return "открыт";
            case "blocked":
                return "заблокирован";
            case "notOpen":
            case "close":
                return "закрыт";
            default:
                return "статус не известен";
        }
    }

    Wallet(String id, String state, Double balance, Date lastUpdateDate) {
        this.id = id;
        this.state = state;
        this.balance = balance;
        this.lastUpdateDate = lastUpdateDate;
    }

    public static Wallet fromJson(HashMap<String, Object> walletBrief) throws ParseException {
        Object id = walletBrief.get("id");
        Object state = walletBrief.get("state");
        Object balance = walletBrief.get("availableBalance");
        Object lastUpdateDate = walletBrief.get("actualDateTime");

        // An absent key or a null value yields null rather than an exception, so callers must
        // check the result.
        if (id == null || state == null || balance == null || lastUpdateDate == null) {
            return null;
        }

        Date parsedDate;
        synchronized (FORMAT_STANDARD_DATETIME) {
            // A timestamp that does not match the dd.MM.yyyy HH:mm pattern throws ParseException
            // to the caller.
            parsedDate = FORMAT_STANDARD_DATETIME.parse(lastUpdateDate.toString());
        }

        // The balance must already be a Double; an Integer or a string in the map fails this cast
        // with ClassCastException.
        return new Wallet(
                id.toString(),
                state.toString(),
                (Double) balance,
                parsedDate
        );
    }
}
