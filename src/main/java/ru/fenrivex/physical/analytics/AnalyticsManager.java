package ru.fenrivex.physical.analytics;

import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Reports user actions to the flavour's analytics service.
 */
public interface AnalyticsManager {

    void reportActivityOpen(BaseActivity activity);
}
