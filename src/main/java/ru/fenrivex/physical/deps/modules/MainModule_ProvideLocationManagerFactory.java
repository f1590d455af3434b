/*
 * Dagger Factory for LocationManager. get() takes a Context from contextProvider and calls
 * MainModule.provideLocationManager, which casts that Context's location system service. The
 * result passes through Preconditions.checkNotNullFromProvides, so a missing service throws here
 * rather than showing up later as a null. No instance is stored between calls.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocationManagerFactory implements Factory<LocationManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideLocationManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, contextProvider.get());
  }

  public static MainModule_ProvideLocationManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideLocationManagerFactory(module, contextProvider);
  }

  public static LocationManager provideLocationManager(MainModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationManager(context));
  }
}
