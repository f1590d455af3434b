/*
 * Reads the subscriber id once, at construction, and reports it as the id; it stays null, and so
 * unavailable, when no telephony manager was obtained or a SecurityException is thrown.
 */
package spike.utils.device;

import android.content.Context;

public class IccidDeviceId extends TelephonyDeviceId {
    /**
     * This initializer runs after the superclass constructor sets telephonyManager and before the
     * constructor body clears it.
     */
    private final String iccid = readIccid();

    public IccidDeviceId(Context context) {
        super(context);
        telephonyManager = null;
    }

    private String readIccid() {
        try {
            return telephonyManager == null ? null : telephonyManager.getSubscriberId();
        } catch (SecurityException e) {
            // Not permitted for this app; the id stays unavailable.
            return null;
        }
    }

    public boolean isAvailable() {
        return iccid != null;
    }

    public String getOrigin() {
        return this.iccid;
    }

    public String toString() {
        return this.iccid;
    }
}
