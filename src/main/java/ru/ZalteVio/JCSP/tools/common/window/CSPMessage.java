/*
 * Shows a CSP message dialog, replacing certain known English texts with localized resource
 * strings and flagging license-expiry messages. The constructors prepare the text, and
 * onCreateDialog builds a Material alert whose optional OK and Cancel buttons finish through
 * endDialog with codes 0 and 1. An expiry message records when it appeared, under TIME_LOCK.
 * ifMustBeShown compares that time with startTime, so repeated expiry notices within the timeout
 * are not shown. fill presses OK in code once the dialog has been shown.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Calendar;

import ru.ZalteVio.JCSP.CSPInternalConfig;
import ru.weldavel.cbrpm.zaltevio.R;

public class CSPMessage extends CSPDialog {
    /**
     * Stays null until the show listener runs, so fill does nothing before the dialog is on
     * screen.
     */
    private Button btOk;
    private String replacedMessage;
    private boolean okEnabled = true;

    public CSPMessage(String userMessage) {
        super(-1, userMessage, 0, false);
        replaceCSPMessage();
    }

    public CSPMessage(String userMessage, boolean cancelEnabled) {
        super(-1, userMessage, 0, cancelEnabled);
        replaceCSPMessage();

    }

    /**
     * Skips replaceCSPMessage, so the text is shown exactly as given and this constructor never
     * sets the expiry flag or timestamp.
     */
    public CSPMessage(String userMessage, boolean cancelEnabled, boolean okEnabled) {
        super(-1, userMessage, 0, cancelEnabled);
        this.replacedMessage = userMessage;
        this.okEnabled = okEnabled;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Log.v("CSP_DIALOG", "onCreateDialog(), setting message: " + userMessage);

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity())
                .setTitle(getDialogTitle())
                .setMessage(replacedMessage);
        if (okEnabled)
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                Log.v("CSP_DIALOG", "OK has been pressed.");
                endDialog(0, null);
            });

        if (cancelEnabled) {
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                Log.v("CSP_DIALOG", "Cancel has been pressed.");
                endDialog(1, null);
            });
        }
        AlertDialog dialog = builder.create();
        // The positive button is fetched only once the dialog is shown, because AlertDialog
        // creates its buttons during show.
        dialog.setOnShowListener(dialogInterface -> btOk = dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Log.v("CSP_DIALOG", "onCreateDialog() end.");
        return dialog;
    }

    private void replaceCSPMessage() {
        Context context = CSPInternalConfig.getApplicationContext();
        replacedMessage = userMessage;
        // Branches are tested in order and the first match wins; a message matching none keeps the
        // original text and leaves isExpiredLicenseMsg unchanged.
        if (userMessage.contains("Signing with GOST")) {
            // A GOST message that also contains "Generate" gets the key-generation string, while
            // any other GOST message gets the signing string.
            if (userMessage.contains("Generate"))
                replacedMessage = context.getString(R.string.GeneratingKey2001);
            else replacedMessage = context.getString(R.string.SigningKey2001);
        } else if (userMessage.contains("expires in less than two months")) {
            replacedMessage = context.getString(R.string.CSPExpireInTwoMonth);
            isExpiredLicenseMsg = true;
        } else if (userMessage.contains("expires in less than a month")) {
            replacedMessage = context.getString(R.string.CSPExpireInMonth);
            isExpiredLicenseMsg = true;
        } else if (userMessage.contains("expires in less than a week")) {
            replacedMessage = context.getString(R.string.CSPExpireInWeek);
            isExpiredLicenseMsg = true;
        } else if (userMessage.contains("expires in less than a day")) {
            replacedMessage = context.getString(R.string.CSPExpireInDay);
            isExpiredLicenseMsg = true;
        } else if (userMessage.contains("expired or not yet valid")) {
            replacedMessage = context.getString(R.string.CSPExpired);
            isExpiredLicenseMsg = true;
        } else if (userMessage.contains("not set or corrupted")) {
            replacedMessage = context.getString(R.string.CSPCorrupted);
            isExpiredLicenseMsg = true;
        }
        Log.v("CSP_DIALOG", "replaceCSPMessage(), message about expired license: " + isExpiredLicenseMsg);
        // The appearance time is taken when the message is built, not when it is displayed.
        if (isExpiredLicenseMsg) {
            synchronized (TIME_LOCK) {
                lastExpiredLicenseAppearance = Calendar.getInstance().getTimeInMillis();
            }
        }
    }

    @Override
    protected boolean ifMustBeShown() {
        if (isExpiredLicenseMsg) {
            synchronized (TIME_LOCK) {
                Log.v("CSP_DIALOG", "ifMustBeShown(), lastExpiredLicenseAppearance: " + lastExpiredLicenseAppearance + ", startTime: " + startTime);
                // The timeout is multiplied by 1000 to compare it with millisecond timestamps. For
                // example, with a timeout of 60, an appearance 30000 ms after startTime is hidden.
                // An appearance 90000 ms after it is shown and becomes the new startTime.
                if (lastExpiredLicenseAppearance - startTime <= TIMEOUT_LICENSE_EXPIRED * 1000L) {
                    Log.v("CSP_DIALOG", "ifMustBeShown(), license message can be hidden.");
                    return false;
                }
                Log.v("CSP_DIALOG", "ifMustBeShown(), updating start time and show dialog.");
                startTime = lastExpiredLicenseAppearance;
            }
        }
        return true;
    }

    @Override
    public void fill() {
        Log.v("CSP_DIALOG", "fill() DIALOG_MESSAGE : press Ok...");
        if (btOk != null) {
            // post queues the click on the button's UI thread, so fill can be called from another
            // thread.
            btOk.post(() -> btOk.performClick());
        }
    }
}
