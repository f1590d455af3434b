/*
 * Dagger Factory for Config. get() fetches an OkHttpClient and then a PushApiClient from their
 * providers and hands both to MainModule.provideConfig through the static provideConfig. That
 * helper passes the result through Preconditions.checkNotNullFromProvides. Nothing is cached here,
 * so every get() repeats both lookups and the module call.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.fenrivex.physical.api.Config;
import ru.weldavel.push.PushApiClient;

public final class MainModule_ProvideConfigFactory implements Factory<Config> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<PushApiClient> pushApiClientProvider;

  public MainModule_ProvideConfigFactory(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<PushApiClient> pushApiClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.pushApiClientProvider = pushApiClientProvider;
  }

  @Override
  public Config get() {
    return provideConfig(module, okHttpClientProvider.get(), pushApiClientProvider.get());
  }

  public static MainModule_ProvideConfigFactory create(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider, Provider<PushApiClient> pushApiClientProvider) {
    return new MainModule_ProvideConfigFactory(module, okHttpClientProvider, pushApiClientProvider);
  }

  /**
   * Being public and static, it runs the module call and null check on already-resolved arguments,
   * with no Provider or factory instance needed.
   */
  public static Config provideConfig(MainModule instance, OkHttpClient okHttp,
      PushApiClient push) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfig(okHttp, push));
  }
}
