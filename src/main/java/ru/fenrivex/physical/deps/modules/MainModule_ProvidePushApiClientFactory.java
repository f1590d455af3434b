/*
 * Builds a PushApiClient from an OkHttpClient through MainModule.providePushApiClient. The
 * OkHttpClient input is the same type that MainModule_ProvideOkHttpFactory produces.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.weldavel.push.PushApiClient;

public final class MainModule_ProvidePushApiClientFactory implements Factory<PushApiClient> {
  private final MainModule module;

  /**
   * Read on every get(), so the module receives whatever client this provider returns at that
   * moment.
   */
  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvidePushApiClientFactory(
      MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public PushApiClient get() {
    // Delegates to the static method, so the factory and direct callers share the null check.
    return providePushApiClient(module, okHttpClientProvider.get());
  }

  public static MainModule_ProvidePushApiClientFactory create(
      MainModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvidePushApiClientFactory(module, okHttpClientProvider);
  }

  public static PushApiClient providePushApiClient(MainModule instance, OkHttpClient okHttpClient) {
    // A null PushApiClient from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePushApiClient(okHttpClient));
  }
}
