/*
 * Dagger Factory for GcmClient. get() pulls a Context and then an NtfsStore from the two providers
 * and passes them to MainModule.provideGcmClient via the static helper. The helper's result goes
 * through Preconditions.checkNotNullFromProvides. No instance is cached, so every get() repeats
 * both lookups.
 */
package ru.fenrivex.physical.deps.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.fenrivex.physical.gcm.GcmClient;
import ru.fenrivex.physical.ui.ntfs.register.NtfsStore;

public final class MainModule_ProvideGcmClientFactory implements Factory<GcmClient> {
  private final MainModule module;

  private final Provider<Context> contextProvider;

  /**
   * In MainModule the NtfsStore binding returns the Store singleton, so this provider hands over
   * that same object.
   */
  private final Provider<NtfsStore> ntfsStoreProvider;

  public MainModule_ProvideGcmClientFactory(MainModule module,
      Provider<Context> contextProvider, Provider<NtfsStore> ntfsStoreProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ntfsStoreProvider = ntfsStoreProvider;
  }

  @Override
  public GcmClient get() {
    return provideGcmClient(module, contextProvider.get(), ntfsStoreProvider.get());
  }

  public static MainModule_ProvideGcmClientFactory create(MainModule module,
      Provider<Context> contextProvider, Provider<NtfsStore> ntfsStoreProvider) {
    return new MainModule_ProvideGcmClientFactory(module, contextProvider, ntfsStoreProvider);
  }

  public static GcmClient provideGcmClient(MainModule instance, Context context,
      NtfsStore ntfsStore) {
    return Preconditions.checkNotNullFromProvides(instance.provideGcmClient(context, ntfsStore));
  }
}
