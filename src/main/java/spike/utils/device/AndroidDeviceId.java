/*
 * Wraps the ANDROID_ID value read from the secure settings provider as a string-based device id.
 */
package spike.utils.device;

import android.content.Context;
import android.provider.Settings;

public class AndroidDeviceId extends StringDeviceId {
    public AndroidDeviceId(Context context) {
        super(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
