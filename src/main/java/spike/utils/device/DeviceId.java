/*
 * Abstract base for an id source: subclasses supply availability and value, and may use
 * checkPermission to test a permission before reading it.
 */
package spike.utils.device;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * One source of a device identifier. isAvailable tells whether this source gave an id on this
 * device; toString is the id itself.
 */
public abstract class DeviceId {

    public abstract boolean isAvailable();

    /**
     * The id in the form its source gives it (a String, a UUID...).
     */
    public abstract Object getOrigin();

    @Override
    public abstract String toString();

    protected static boolean checkPermission(Context context, String permission) {
        // True when granted to this process or, during an IPC call, to its caller.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
