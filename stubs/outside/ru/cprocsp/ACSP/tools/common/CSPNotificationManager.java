// Stand-in for the crypto-provider SDK's ru.cprocsp.ACSP.tools.common.CSPNotificationManager
// (ACSP, not in this tree): the provider's status notification.
package ru.cprocsp.ACSP.tools.common;

import android.app.NotificationManager;
import android.content.Context;

public final class CSPNotificationManager {
    /** Tag and id of the provider's notification; the tag keeps it apart from the app's own. */
    private static final String NOTIFICATION_TAG = "CSPNotification";
    private static final int NOTIFICATION_ID = 1;

    private CSPNotificationManager() {
    }

    /**
     * Removes the provider's notification, if shown; a window of the provider being open makes it
     * redundant.
     */
    public static void deleteCSPNotification(Context context, NotificationManager notificationManager) {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);
        }
    }
}
