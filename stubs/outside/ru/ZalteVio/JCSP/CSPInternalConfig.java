// Stand-in for the crypto-provider SDK's ru.ZalteVio.JCSP.CSPInternalConfig (JCSP core, not in
// this tree): the provider's own state, set by NCSPConfig.init.
package ru.ZalteVio.JCSP;

import android.content.Context;

public final class CSPInternalConfig {
    private static volatile Context applicationContext;
    private static volatile boolean initiated;

    private CSPInternalConfig() {
    }

    /**
     * The application context given to NCSPConfig.init; null before it.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Whether the provider started; its windows show only an interruption message otherwise.
     */
    public static boolean isInitiated() {
        return initiated;
    }

    static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    static void setInitiated(boolean value) {
        initiated = value;
    }
}
