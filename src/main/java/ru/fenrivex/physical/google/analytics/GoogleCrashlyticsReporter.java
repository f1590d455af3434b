/*
 * Forwards recorded exceptions to Firebase Crashlytics as non-fatal reports through its shared
 * instance.
 */
package ru.fenrivex.physical.google.analytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ru.fenrivex.physical.analytics.CrashlyticsReporter;

public class GoogleCrashlyticsReporter implements CrashlyticsReporter {

    @Override
    public void recordException(Throwable t) {
        FirebaseCrashlytics.getInstance().recordException(t);
    }
}
