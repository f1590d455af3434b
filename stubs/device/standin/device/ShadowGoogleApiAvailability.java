// Stands in for Google Play services on the device (Robolectric's phone has none; org.robolectric:shadows-playservices
// is not served): a Robolectric shadow of play-services-base's GoogleApiAvailability that answers they are present.
// A test applies it with @Config(shadows = ShadowGoogleApiAvailability.class).
package standin.device;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Always SUCCESS; the real class checks that Play services is installed and up to date on the
 * device.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
