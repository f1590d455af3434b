/*
 * Reads the device IMEI once in the constructor, using getImei on API 26 and above and getDeviceId
 * below. The read happens only when the permission-gated telephony manager exists; a null result
 * means unavailable.
 */
package spike.utils.device;

import android.content.Context;
import android.os.Build;

public class ImeiDeviceId extends TelephonyDeviceId {
    private final String deviceId;

    public ImeiDeviceId(Context context) {
        super(context);
        if (telephonyManager != null) {
            String id = null;
            try {
                if (Build.VERSION.SDK_INT >= 26) {
                    id = telephonyManager.getImei();
                } else {
                    id = telephonyManager.getDeviceId();
                }
            } catch (SecurityException e) {
                // Not permitted for this app; the id stays unavailable.
            }
            deviceId = id;
            // Only the string is kept, so the manager reference is dropped after the read; the
            // field is transient and is not serialized either way.
            telephonyManager = null;
        } else {
            deviceId = null;
        }
    }

    public boolean isAvailable() {
        return deviceId != null;
    }

    public String getOrigin() {
        return this.deviceId;
    }

    public String toString() {
        return this.deviceId;
    }
}
