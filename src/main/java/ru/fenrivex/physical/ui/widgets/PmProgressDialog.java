/*
 * Dialog showing a loading message from the dialog_progress layout in the app's dialog style,
 * which a touch outside does not close. fromPresenterView ties cancelling the dialog to clearing
 * that presenter view's subscriptions.
 */
package ru.fenrivex.physical.ui.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.PresenterView;

public class PmProgressDialog extends AlertDialog {
    public static PmProgressDialog fromPresenterView(PresenterView presenterView) {
        final PmProgressDialog dialog = fromContext(presenterView.getContext());
        // Cancelling, for example with the back button, calls clearSubscriptions; a plain
        // dismiss() does not trigger this listener.
        dialog.setOnCancelListener(dialog1 -> presenterView.clearSubscriptions());
        return dialog;
    }

    public static PmProgressDialog fromContext(Context context) {
        return new PmProgressDialog(context);
    }

    protected PmProgressDialog(Context context) {
        super(context, R.style.Pervomay_Dialog);

        // Inflated without a parent because setView hands the view to the dialog's own container.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        TextView message = view.findViewById(R.id.text_message);
        message.setText(R.string.loading);
        setView(view);

        // Touches outside do not cancel the dialog, but back press still does.
        setCanceledOnTouchOutside(false);
    }
}
