/*
 * Dagger Factory for JsonApi. get() takes an OkHttpClient from okHttpClientProvider and passes it
 * to MainModule.provideJsonApi, which builds a JsonApi on that client.
 * Preconditions.checkNotNullFromProvides rejects a null result, and because this class caches
 * nothing, every get() builds a new JsonApi.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cytanex.apijson.JsonApi;

public final class MainModule_ProvideJsonApiFactory implements Factory<JsonApi> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public MainModule_ProvideJsonApiFactory(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public JsonApi get() {
    return provideJsonApi(module, okHttpClientProvider.get());
  }

  public static MainModule_ProvideJsonApiFactory create(MainModule module,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new MainModule_ProvideJsonApiFactory(module, okHttpClientProvider);
  }

  public static JsonApi provideJsonApi(MainModule instance, OkHttpClient okHttp) {
    return Preconditions.checkNotNullFromProvides(instance.provideJsonApi(okHttp));
  }
}
