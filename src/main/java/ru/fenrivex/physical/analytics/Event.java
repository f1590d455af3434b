package ru.fenrivex.physical.analytics;

import android.os.Bundle;

/**
 * An analytics event: its id and the parameters sent with it.
 */
public abstract class Event {

    private final String eventId;
    private final Bundle data = new Bundle();

    protected Event(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }

    public Bundle getData() {
        return data;
    }
}
