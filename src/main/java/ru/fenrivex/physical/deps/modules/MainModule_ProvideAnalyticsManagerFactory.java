/*
 * Dagger Factory that yields AnalyticsManager by calling MainModule.provideAnalyticsManager with
 * the Context pulled from contextProvider. It keeps no instance, so each get() asks the provider
 * for the Context again and repeats the module call.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.analytics.AnalyticsManager;

public final class MainModule_ProvideAnalyticsManagerFactory implements Factory<AnalyticsManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideAnalyticsManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsManager get() {
    return provideAnalyticsManager(module, contextProvider.get());
  }

  public static MainModule_ProvideAnalyticsManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideAnalyticsManagerFactory(module, contextProvider);
  }

  /**
   * The module's result passes through Preconditions.checkNotNullFromProvides, which throws
   * instead of letting a null reach an injection point.
   */
  public static AnalyticsManager provideAnalyticsManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsManager(context));
  }
}
