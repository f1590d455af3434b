// Stand-in for the crypto-provider SDK's ru.ZalteVio.JCSP.NCSPConfig (JCSP core, not in this
// tree). The provider itself (its native part and its licence) is not in this build, so init
// records the context and reports that the provider could not be started; nothing is set up and
// no licence is assumed.
package ru.ZalteVio.JCSP;

import android.content.Context;
import android.util.Log;

public final class NCSPConfig {
    private static final String TAG = "NCSPConfig";

    /** The code for "the provider is not present in the application"; 0 would be success. */
    private static final int CSP_INIT_NO_PROVIDER = -1;

    private NCSPConfig() {
    }

    /**
     * Starts the provider for the application; returns 0 on success or an error code.
     */
    public static int init(Context context) {
        CSPInternalConfig.setApplicationContext(context.getApplicationContext());
        CSPInternalConfig.setInitiated(false);
        Log.w(TAG, "Crypto provider is not available in this build");
        return CSP_INIT_NO_PROVIDER;
    }
}
