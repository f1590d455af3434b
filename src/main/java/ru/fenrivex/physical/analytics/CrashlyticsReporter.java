package ru.fenrivex.physical.analytics;

/**
 * Sends handled exceptions to the flavour's crash reporting service.
 */
public interface CrashlyticsReporter {

    void recordException(Throwable t);
}
