package ru.fenrivex.physical.analytics.events;

import ru.fenrivex.physical.analytics.Event;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * A screen was opened; the screen is named by its activity class.
 */
public class EventActivityOpen extends Event {

    public static final String EVENT_ID = "activity_open";
    public static final String PARAM_SCREEN = "screen_name";

    public EventActivityOpen(BaseActivity activity) {
        super(EVENT_ID);
        getData().putString(PARAM_SCREEN, activity.getClass().getSimpleName());
    }
}
