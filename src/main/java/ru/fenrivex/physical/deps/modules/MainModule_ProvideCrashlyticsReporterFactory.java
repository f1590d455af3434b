/*
 * Dagger Factory that takes only the module. Each get() calls
 * MainModule.provideCrashlyticsReporter through the static helper, and
 * Preconditions.checkNotNullFromProvides throws rather than passing a null on. No instance is kept
 * between calls.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.fenrivex.physical.analytics.CrashlyticsReporter;

public final class MainModule_ProvideCrashlyticsReporterFactory implements Factory<CrashlyticsReporter> {
  private final MainModule module;

  public MainModule_ProvideCrashlyticsReporterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public CrashlyticsReporter get() {
    return provideCrashlyticsReporter(module);
  }

  public static MainModule_ProvideCrashlyticsReporterFactory create(MainModule module) {
    return new MainModule_ProvideCrashlyticsReporterFactory(module);
  }

  public static CrashlyticsReporter provideCrashlyticsReporter(MainModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlyticsReporter());
  }
}
