/*
 * A plain record of one decrypted push message, filled by Gson. Each public field comes from the
 * JSON key named in its SerializedName, and a key missing from the JSON leaves the field at its
 * default, null or zero.
 */
package ru.weldavel.push;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A message from the push server. Not final: the app stores it as NotificationMessage.
 */
public class Message {

    /**
     * Format of {@link #time}, e.g. 2020-01-31T14:05:09.123.
     */
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ROOT);

    @SerializedName("message_id")
    public long messageId;

    /**
     * Number shown beside the code, so the user can match a code to the operation it confirms.
     */
    @SerializedName("message_number")
    public int messageNumber;

    /**
     * Kept as text; parse it with DATE_FORMAT when a date is needed.
     */
    @SerializedName("time")
    public String time;

    /**
     * Confirmation code carried by the message, null when it has none.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("timeout")
    public String timeout;

    @SerializedName("title")
    public String title;

    @SerializedName("msg_html")
    public String msgHtml;

    /**
     * "SMS" for a code message shown with its ticker text instead of the HTML body.
     */
    @SerializedName("layout")
    public String layout;

    @SerializedName("ticker_text")
    public String tickerText;

    /**
     * ticker and ticker_text are separate JSON keys; ticker_text is the one named as the text
     * shown for SMS messages.
     */
    @SerializedName("ticker")
    public String ticker;
}
