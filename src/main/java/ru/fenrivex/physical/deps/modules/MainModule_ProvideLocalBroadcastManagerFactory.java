/*
 * Dagger Factory for LocalBroadcastManager. get() takes a Context from contextProvider and calls
 * MainModule.provideLocalBroadcastManager, which returns LocalBroadcastManager.getInstance for
 * that Context. The result goes through Preconditions.checkNotNullFromProvides. The class keeps no
 * reference itself, yet repeated get() calls return one manager because getInstance holds a single
 * process-wide instance.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  public MainModule_ProvideLocalBroadcastManagerFactory(MainModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideLocalBroadcastManager(module, contextProvider.get());
  }

  public static MainModule_ProvideLocalBroadcastManagerFactory create(MainModule module,
      Provider<Context> contextProvider) {
    return new MainModule_ProvideLocalBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideLocalBroadcastManager(MainModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalBroadcastManager(context));
  }
}
