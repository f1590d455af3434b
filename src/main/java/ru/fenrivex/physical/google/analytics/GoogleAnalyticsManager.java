/*
 * Sends analytics events to Firebase Analytics; the one event reported is an activity opening,
 * logged under the event's id with its data.
 */
package ru.fenrivex.physical.google.analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import ru.fenrivex.physical.analytics.AnalyticsManager;
import ru.fenrivex.physical.analytics.Event;
import ru.fenrivex.physical.analytics.events.EventActivityOpen;
import ru.fenrivex.physical.ui.base.BaseActivity;

public class GoogleAnalyticsManager implements AnalyticsManager {

    private final FirebaseAnalytics firebaseAnalytics;

    public GoogleAnalyticsManager(Context context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    private void logEvent(Event event) {
        // Each Event supplies both the Firebase event name and its parameter data.
        firebaseAnalytics.logEvent(event.getEventId(), event.getData());
    }

    @Override
    public void reportActivityOpen(BaseActivity activity) {
        logEvent(new EventActivityOpen(activity));
    }
}
