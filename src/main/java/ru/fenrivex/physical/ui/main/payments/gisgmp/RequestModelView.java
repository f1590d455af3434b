/*
 * Builds the display fields for one government-payment request row from a GisgmpRequest. The
 * constructor does all the work once: it formats the creation timestamp, maps the request state to
 * a label, icon and color from the app's resources, and copies the document fields, count and id.
 * After that the public fields are read as plain values.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;

public class RequestModelView extends ModelView<GisgmpRequest> {

    /**
     * Shared by every instance. It prints day.month.year with 24-hour time in the device's default
     * locale.
     */
    private static final DateFormat DATE_FORMAT = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());

    private static final String STATE_DONE = "DONE";
    private static final String STATE_ERROR = "ERROR";

    public String date;

    public String state;

    @DrawableRes
    public int stateIcon;

    @ColorInt
    public int stateColor;

    public String documentType;

    public String documentNumber;

    public String count;

    public Long requestId;

    public RequestModelView(GisgmpRequest gisgmpRequest) {
        super(gisgmpRequest);
        // If parsing or formatting throws either exception below, date is left as an empty string
        // and the rest of the row is still built.
        try {
            date = DATE_FORMAT.format(Format.parseTimestamp(gisgmpRequest.dateCreated));
        } catch (IllegalArgumentException | NullPointerException e) {
            date = "";
        }

        Context context = App.core().getContext();
        // Only the exact strings "DONE" and "ERROR" get their own label, icon and color. Any other
        // value is shown as pending, with the "sent" icon and color.
        switch (gisgmpRequest.state) {
            case STATE_DONE:
                state = context.getString(R.string.gisgmp_request_state_done);
                stateIcon = R.drawable.ic_payment_state_accepted;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_accepted);
                break;
            case STATE_ERROR:
                state = context.getString(R.string.gisgmp_request_state_error);
                stateIcon = R.drawable.ic_payment_state_rejected;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_rejected);
                break;
            default:
                state = context.getString(R.string.gisgmp_request_state_pending);
                stateIcon = R.drawable.ic_payment_state_sent;
                stateColor = ContextCompat.getColor(context, R.color.operation_state_sent);
                break;
        }

        documentType = gisgmpRequest.documentType;
        documentNumber = gisgmpRequest.documentNumber;
        // When finesCount is null, count stays null rather than becoming a string.
        if (gisgmpRequest.finesCount != null) {
            count = gisgmpRequest.finesCount.toString();
        }

        requestId = gisgmpRequest.id;
    }

}
