/*
 * Base for the provider's windows, which sends every outcome through endDialog. A subclass builds
 * its view and calls endDialog with a result code and optional data. show can skip display
 * entirely, and onCancel turns a back press or outside touch into a cancel. endDialog acts only on
 * its first call. It broadcasts the answer through a context from contextOf, dismisses the dialog
 * and finishes a DialogBioActivity host. Subclasses poll isCallingEndDialog to stop producing
 * input once the answer is out.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.ZalteVio.JCSP.CSPInternalConfig;

/**
 * Base of the provider's windows. A window ends with endDialog, which answers the waiting
 * provider with the REQ_DIALOG broadcast (see DialogConstants) and closes the hosting
 * DialogBioActivity. Shown with show(), a window may first decide through ifMustBeShown that it
 * is not needed; it then answers OK without appearing.
 */
public abstract class CSPDialog extends DialogFragment implements DialogConstants {

    /**
     * Guards the two licence-message timestamps, which all windows share.
     */
    protected static final Object TIME_LOCK = new Object();
    /**
     * Seconds during which a repeated licence-expiry message is not shown again.
     */
    protected static final int TIMEOUT_LICENSE_EXPIRED = 24 * 60 * 60;
    /**
     * Static, so the value is shared by every window instance in the process.
     */
    protected static long lastExpiredLicenseAppearance;
    protected static long startTime;

    protected final int titleId;
    protected final String userMessage;
    protected final int dialogId;
    protected final boolean cancelEnabled;
    protected boolean isExpiredLicenseMsg;

    private int currentVersion;
    /**
     * Volatile, so a loop polling isCallingEndDialog on one thread sees a write made on another.
     */
    private volatile boolean callingEndDialog;

    /**
     * @param titleId       title string, or -1 for none
     * @param userMessage   the provider's text
     * @param dialogId      the window's kind (IDialogId)
     * @param cancelEnabled whether the user may cancel
     */
    protected CSPDialog(int titleId, String userMessage, int dialogId, boolean cancelEnabled) {
        this.titleId = titleId;
        this.userMessage = userMessage;
        this.dialogId = dialogId;
        this.cancelEnabled = cancelEnabled;
        // With this false, DialogFragment ignores back presses and outside touches, so onCancel is
        // reached only for cancellable windows.
        setCancelable(cancelEnabled);
    }

    /**
     * The provider's window protocol version the window answers in.
     */
    public void setCurrentVersion(int version) {
        this.currentVersion = version;
    }

    /**
     * True once the window has given its answer.
     */
    public boolean isCallingEndDialog() {
        return callingEndDialog;
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        if (!ifMustBeShown()) {
            Log.v("CSP_DIALOG", "show(), the window is not needed: answering OK.");
            // The fragment is not attached here, so contextOf falls back to the application
            // context and the OK broadcast still goes out, with no DATA extra.
            endDialog(RESULT_OK, null);
            return;
        }
        super.show(manager, tag);
    }

    /**
     * Answers the same as the user would without the user: for tests and automatic runs.
     */
    public abstract void fill();

    /**
     * Whether the window is to appear at all; every window appears unless it says otherwise.
     */
    protected boolean ifMustBeShown() {
        return true;
    }

    protected CharSequence getDialogTitle() {
        // -1 means no title and yields null. Any other value is looked up as a string resource.
        return titleId == -1 ? null : contextOf(this).getString(titleId);
    }

    /**
     * Gives the answer once: broadcasts it, closes the window and its host activity.
     */
    protected void endDialog(int result, @Nullable byte[] data) {
        // Later calls, such as a back press after Cancel or another sample after max, return here,
        // so the provider gets exactly one answer.
        if (callingEndDialog) return;
        callingEndDialog = true;
        Log.v("CSP_DIALOG", "endDialog(), version: " + currentVersion + ", dialog: " + dialogId + ", result: " + result);

        Context context = contextOf(this);
        // Without any context no broadcast is sent, but the window is still dismissed and its host
        // still finished.
        if (context != null) {
            Intent intent = new Intent(ACTION_REQ_DIALOG);
            intent.putExtra(EXTRA_RESULT, result);
            // Absent data leaves DATA out of the intent rather than storing a null array.
            if (data != null) {
                intent.putExtra(EXTRA_DATA, data);
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }

        // An embedded fragment has no dialog, or getShowsDialog is false, so only a real dialog is
        // dismissed. The state-loss variant does not throw after the host has saved its state.
        if (getDialog() != null && getShowsDialog()) {
            dismissAllowingStateLoss();
        }
        FragmentActivity activity = getActivity();
        // Only a DialogBioActivity host is finished, and only once. Any other host activity stays
        // open.
        if (activity instanceof DialogBioActivity && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Back or a touch outside a cancellable window cancels it.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        // super runs first; endDialog then answers cancel unless an answer was already given.
        endDialog(RESULT_CANCEL, null);
    }

    /**
     * The window's own context while attached, else the provider's application context.
     */
    private static Context contextOf(CSPDialog dialog) {
        Context context = dialog.getContext();
        // getContext is null before attach and after detach, which is when the application context
        // is used.
        return context != null ? context : CSPInternalConfig.getApplicationContext();
    }
}
