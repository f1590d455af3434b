/*
 * Reads the hardware serial number as a string id. On API level 26 and above the serial is read
 * only when the READ_PHONE_STATE permission check passes; otherwise the id is null, which
 * StringDeviceId reports as unavailable.
 */
package spike.utils.device;

import android.content.Context;
import android.os.Build;

public class AndroidSerialDeviceId extends StringDeviceId {
    public static AndroidSerialDeviceId get(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                try {
                    return new AndroidSerialDeviceId(Build.getSerial());
                } catch (SecurityException e) {
                    // On newer platform versions the serial is restricted even with the permission.
                }
            }
            return new AndroidSerialDeviceId(null);
        } else {
            // Below API 26 the static serial field is read directly, with no permission check.
            return new AndroidSerialDeviceId(Build.SERIAL);
        }
    }

    private AndroidSerialDeviceId(String id) {
        super(id);
    }
}
