/*
 * Turns API model values into display strings and back. Shared static date formatters convert
 * between the server's date and timestamp layouts and the on-screen ones. A decimal formatter
 * renders money with space grouping and a dot, and other helpers group phone, card and account
 * numbers. Date converters pass null through as null, while the amount helpers fall back to a zero
 * amount; unparseable dates become null or come back unchanged. Every formatter is built once with
 * the device's default locale and shared by all callers.
 */
package ru.fenrivex.physical.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;

public final class Format {

    public static final DateFormat FORMAT_SERVER = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * "HH" is the 0-23 hour field, so a timestamp written here tells 01:00 and 13:00 apart.
     */
    public static final DateFormat FORMAT_TIMESTAMP = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());

    public static final DateFormat FORMAT_STANDARD = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    public static final DateFormat FORMAT_STANDARD_DATETIME = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
    public static final DateFormat FORMAT_TIME = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * The human layouts spell out the month name in the default locale's language; the exact
     * variant adds a quoted literal word between the date and a seconds-precision time.
     */
    public static final DateFormat FORMAT_HUMAN_DATE = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());
    public static final DateFormat FORMAT_HUMAN_DATE_SHORT = new SimpleDateFormat("d MMMM", Locale.getDefault());
    public static final DateFormat FORMAT_HUMAN_DATE_EXACT = new SimpleDateFormat("d MMMM, yyyy 'в' HH:mm:ss", Locale.getDefault());

    /**
     * Whole-string match: an optional leading character, then groups of 3, 3, 2 and 2.
     * "71234567890" gives +7 (123) 456-78-90, and a bare ten-character "1234567890" matches too,
     * because .? backtracks to empty.
     */
    private static final Pattern PATTERN_PHONE = Pattern.compile(".?(...)(...)(..)(..)");

    private static final String FORMAT_PHONE = "+7 (%s) %s-%s-%s";

    public static final DecimalFormat FORMAT_DECIMAL;
    public static final DecimalFormat FORMAT_CURRENCY_RATE;
    static {
        // Grouping uses spaces and the separator is a dot regardless of locale, so 1234567.891
        // prints as "1 234 567.89" in FORMAT_DECIMAL and 1234567.8912 as "1 234 567.8912" in
        // FORMAT_CURRENCY_RATE.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');

        FORMAT_DECIMAL = new DecimalFormat("###,###,##0.00", symbols);
        FORMAT_CURRENCY_RATE = new DecimalFormat("###,###,##0.0000", symbols);
    }
    /**
     * Precomputed "0.00", returned whenever an amount is null or cannot be parsed.
     */
    private static final String AMOUNT_ZERO = FORMAT_DECIMAL.format(0);

    public static String formatPhoneNumber(String phone) {
        // Null or empty input gives an empty string; text that does not fit the pattern, such as a
        // twelve-character number, is returned as is.
        if (TextUtils.isEmpty(phone)) return "";
        Matcher m = PATTERN_PHONE.matcher(phone);
        return m.matches()
                ? String.format(FORMAT_PHONE, m.group(1), m.group(2), m.group(3), m.group(4))
                : phone;
    }

    public static String amount(Double d) {
        return d != null ? FORMAT_DECIMAL.format(d) : AMOUNT_ZERO;
    }

    public static String currencyRate(Double d) {
        return d != null ? FORMAT_CURRENCY_RATE.format(d) : AMOUNT_ZERO;
    }

    public static String amount(String s) {
        try {
            // Null input and anything Double.parseDouble rejects both end as "0.00"; valid text is
            // formatted like a Double.
            return s != null ? amount(Double.parseDouble(s)) : AMOUNT_ZERO;
        } catch (NumberFormatException e) {
            return AMOUNT_ZERO;
        }
    }

    /**
     * A null currency is shown as UNKNOWN; amount(1500.5, "RUB") gives "1 500.50 RUB", and a null
     * amount gives "0.00" before the code.
     */
    public static String amount(Double d, String currency) {
        return String.format(Locale.getDefault(), "%s %s", amount(d), currency != null ? currency : "UNKNOWN");
    }

    public static String currencyRate(Double d, String currency) {
        return String.format(Locale.getDefault(), "%s %s", currencyRate(d), currency != null ? currency : "UNKNOWN");
    }

    public static String amount(String s, String currency) {
        // Text that parseDouble rejects is shown as a zero amount with the given currency.
        try {
            return amount(Double.parseDouble(s), currency);
        } catch (NumberFormatException e) {
            return amount(0d, currency);
        }
    }

    @Nullable
    public static Date parseServerDate(String s) {
        // Parse failures are swallowed, so null means either a null argument or text the layout
        // cannot read; the three parsers differ only in the formatter they use.
        Date date = null;
        if (s != null) {
            try {
                date = FORMAT_SERVER.parse(s);
            } catch (ParseException e) {
                // ignore
            }
        }
        return date;
    }

    @Nullable
    public static Date parseTimestamp(String s) {
        Date date = null;
        if (s != null) {
            try {
                date = FORMAT_TIMESTAMP.parse(s);
            } catch (ParseException e) {
                // ignore
            }
        }
        return date;
    }

    @Nullable
    public static Date parseStandard(String s) {
        Date date = null;
        if (s != null) {
            try {
                date = FORMAT_STANDARD.parse(s);
            } catch (ParseException e) {
                // ignore
            }
        }
        return date;
    }

    @Nullable
    public static String fromServerDate(String s, DateFormat dstFormat) {
        return convertDate(s, FORMAT_SERVER, dstFormat);
    }

    /**
     * Converts date string from one format to another.
     * If string is initially unparceable then original value is returned
     *
     * @param s source date string
     * @param sourceFormat source date string format
     * @param dstFormat destination date string format
     *
     * @return converted date string or null
     */
    @Nullable
    public static String convertDate(String s, DateFormat sourceFormat, DateFormat dstFormat) {
        String date;
        try {
            // Parsing and formatting happen in one expression, so a ParseException skips
            // formatting and the catch hands back s unchanged; callers can receive text still in
            // the source layout.
            date = s != null ? dstFormat.format(sourceFormat.parse(s)) : null;
        } catch (ParseException e) {
            date = s;
        }
        return date;
    }

    @Nullable
    public static String toHumanDate(Date date) {
        return date != null ? FORMAT_HUMAN_DATE.format(date) : null;
    }

    @Nullable
    public static String toShortHumanDate(Date date) {
        return date != null ? FORMAT_HUMAN_DATE_SHORT.format(date) : null;
    }

    @Nullable
    public static String toHumanDate(String date) {
        return fromServerDate(date, FORMAT_HUMAN_DATE);
    }

    @Nullable
    public static String toStandardDate(Date date) {
        return date != null ? FORMAT_STANDARD.format(date) : null;
    }

    @Nullable
    public static String toStandardDate(String date) {
        return fromServerDate(date, FORMAT_STANDARD);
    }

    @Nullable
    public static String toServerDate(Date date) {
        return date != null ? FORMAT_SERVER.format(date) : null;
    }

    @Nullable
    public static String toTimestamp(Date date) {
        return date != null ? FORMAT_TIMESTAMP.format(date) : null;
    }

    @Nullable
    public static String timestampToHumanDateExact(String timestamp) {
        return convertDate(timestamp, FORMAT_TIMESTAMP, FORMAT_HUMAN_DATE_EXACT);
    }

    @Nullable
    public static String percent(Double d) {
        // Reuses the two-decimal amount layout, so 12.5 becomes "12.50%".
        return d != null ? amount(d) + "%" : null;
    }

    @Nullable
    public static String timestampToStandardDateTime(String s) {
        return convertDate(s, FORMAT_TIMESTAMP, FORMAT_STANDARD_DATETIME);
    }

    public static String cardPan(Card c) {
        // The full pan wins when present, otherwise maskedPan is shown; the chosen string goes to
        // Strings.intersperse with group size 4 and a space.
        final String cardPan = TextUtils.isEmpty(c.pan) ? c.maskedPan : c.pan;
        return Strings.intersperse(cardPan, 4, " ");
    }

    public static String cardName(Card c) {
        return TextUtils.isEmpty(c.customName) ? c.name : c.customName;
    }

    public static String loanCardName(LoanCard c) {
        return c.loan.name;
    }

    public static String loanCardPan(LoanCard c) {
        return Strings.intersperse(c.pan, 4, " ");
    }

    public static String accountNumber(Account acc) {
        return accountNumber(acc.number);
    }

    public static String accountNumber(Deposit deposit) {
        return accountNumber(deposit.account);
    }

    public static String maskCardNumber(String cardNumber) {
        // Needs at least four characters, since shorter input makes substring throw; every
        // character but the last four becomes '*', so a 16-digit number becomes twelve stars plus
        // its last four before grouping.
        if (cardNumber == null) return null;
        final String first12 = cardNumber.substring(0, cardNumber.length() - 4);
        final StringBuilder maskFirst12 = new StringBuilder();
        for (int i = 0, l = first12.length(); i < l; ++i) maskFirst12.append("*");
        maskFirst12.append(cardNumber.substring(cardNumber.length() - 4));
        return Strings.intersperse(maskFirst12.toString(), 4, " ");
    }

    public static String accountNumber(String number) {
        if (number == null) return "";
        StringBuilder sb = new StringBuilder(number);
        // Each insert index counts the spaces already added, so "12345678901234567890" becomes
        // "12345 678 9 0123 4567890"; input shorter than 13 characters makes the last insert
        // throw.
        sb.insert(5, " ");
        sb.insert(9, " ");
        sb.insert(11, " ");
        sb.insert(16, " ");

        return sb.toString();
    }

    public static String balance(Account acc) {
        return amount(acc.balance, acc.currency);
    }

    public static String availableBalance(Account acc) {
        return amount(acc.availableBalance, acc.currency);
    }

    public static String balance(Deposit deposit) {
        return amount(deposit.balance, deposit.currency);
    }

    public static String loanAmount(Loan l) {
        return amount(l.amount, l.currency);
    }

    public static String restAmount(Loan l) {
        return amount(l.restAmount, l.currency);
    }

    public static String restLimit(LoanCard loanCard) {
        return amount(loanCard.loan.restLimit, loanCard.loan.currency);
    }

    public static String availableBalance(Card card) {
        // Foreign cards show a fixed label instead of an amount.
        if (card.foreignCard) {
            return "Карта стороннего банка";
        }
        // Without a main account the card's own balance is used, and with no balance either the
        // result is "0.00 " with an empty currency.
        if (card.getMainAccount() == null) {
            if (card.balance == null) {
                return amount(0d, "");
            }
            return amount(card.balance.amount, card.balance.currency);
        }
        return amount(card.getMainAccount().availableBalance, card.getMainAccount().currency);
    }

    /**
     * Throwing keeps the class uninstantiable even through reflection.
     */
    private Format() { throw new AssertionError(); }
}
