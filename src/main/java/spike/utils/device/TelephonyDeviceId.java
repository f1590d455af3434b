/*
 * Base for ids read from the telephony service. The constructor obtains the TelephonyManager only
 * when the READ_PHONE_STATE permission check passes and leaves it null otherwise, for subclasses
 * to test.
 */
package spike.utils.device;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.io.Serializable;

abstract class TelephonyDeviceId extends DeviceId implements Serializable {
    protected transient TelephonyManager telephonyManager;

    protected TelephonyDeviceId(Context context) {
        if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }
}
