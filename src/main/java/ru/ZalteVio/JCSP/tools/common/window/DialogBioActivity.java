/*
 * Shows a dialog for a CSP operation and reports to local listeners when it is dismissed without a
 * regular answer. On creation the activity first removes its CSP notification. It then either
 * shows an interrupted-operation message, when the CSP configuration is not initiated, or builds a
 * CSPBio fragment from the MESSAGE and MAX extras. The fragment is kept in a field so that
 * onDestroy can check whether it ended through its own end path. If it did not, onDestroy
 * broadcasts a REQ_DIALOG intent.
 */
package ru.ZalteVio.JCSP.tools.common.window;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ru.ZalteVio.JCSP.CSPInternalConfig;
import ru.ZalteVio.JCSP.tools.common.window.id.IDialogId;
import ru.cprocsp.ACSP.tools.common.CSPNotificationManager;
import ru.weldavel.cbrpm.zaltevio.R;

public class DialogBioActivity extends AppCompatActivity implements IDialogId, DialogConstants {

    /**
     * Stays null when the intent carries no extras, and is passed to CSPBio as it is.
     */
    private String message;

    /**
     * Defaults to 0 when no extras arrive, for example a launch without "MAX" hands CSPBio the
     * value 0.
     */
    private int max;

    private CSPDialog dialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dialog);

        CSPNotificationManager.deleteCSPNotification(this,
                getSystemService(NotificationManager.class));

        // Only this branch leaves dialogFragment null, so closing the interrupted-operation
        // message never sends the REQ_DIALOG broadcast.
        if (!CSPInternalConfig.isInitiated()) {
            message = this.getString(R.string.InterruptedCSPOperation);
            CSPDialog dialog = new CSPMessage(message, false, true);
            dialog.setCurrentVersion(4);
            dialog.show(getSupportFragmentManager(), "dialog");
        } else {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                message = extras.getString("MESSAGE");
                max = extras.getInt("MAX");
            }
            // The only assignment of dialogFragment, which is what onDestroy later inspects.
            dialogFragment = new CSPBio(max,message);
            dialogFragment.setCurrentVersion(4);
            // Embedded into emptyLayout through a transaction rather than shown as a floating
            // dialog like the message branch.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.emptyLayout, dialogFragment).commit();
        }
        Log.v("CSP_DIALOG", "Dialog is being shown...");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The dialog was closed without a regular answer: report the result to waiting listeners.
        if (dialogFragment != null && !dialogFragment.isCallingEndDialog()){

            // LocalBroadcastManager delivers this only to receivers in the same process registered
            // for the "REQ_DIALOG" action.
            Intent intent = new Intent("REQ_DIALOG");
            intent.putExtra("RESULT", 1);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }
}
