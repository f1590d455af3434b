/*
 * Turns a NotificationMessage into the display values of one list row. The title is kept as is,
 * the time is reformatted from Message.DATE_FORMAT to an exact human date, and there is an
 * optional code line and the body text.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import android.text.Html;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ModelView;
import ru.fenrivex.physical.ui.ntfs.NotificationMessage;
import ru.fenrivex.physical.utils.Format;
import ru.weldavel.push.Message;

public class ViewMessageModelView extends ModelView<NotificationMessage> {

    public final String title;
    public final CharSequence message;
    public final String date;
    public final String code;

    public ViewMessageModelView(NotificationMessage message) {
        super(message);
        this.title = message.title;
        this.date = Format.convertDate(message.time, Message.DATE_FORMAT, Format.FORMAT_HUMAN_DATE_EXACT);

        // Without a code the field stays null. Otherwise the string resource combines the message
        // number and the code.
        if (message.code != null) {
            this.code = App.core().getContext()
                    .getString(R.string.ntfs_view_code, message.messageNumber, message.code);
        } else this.code = null;

        // HTML bodies are parsed into styled text; plain messages fall back to the ticker text.
        if (message.msgHtml == null) {
            this.message = message.tickerText;
        } else {
            //noinspection deprecation
            this.message = Html.fromHtml(message.msgHtml);
        }

    }
}
