/*
 * Dagger Factory for IsFrontApi. get() takes an OkHttpClient from okHttpProvider and passes it to
 * MainModule.provideIsFrontApi, which builds the API on that client. The static helper sends the
 * result through Preconditions.checkNotNullFromProvides. The factory keeps no instance, so each
 * get() builds a new API.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cytanex.api.IsFrontApi;

public final class MainModule_ProvideIsFrontApiFactory implements Factory<IsFrontApi> {
  private final MainModule module;

  private final Provider<OkHttpClient> okHttpProvider;

  public MainModule_ProvideIsFrontApiFactory(MainModule module,
      Provider<OkHttpClient> okHttpProvider) {
    this.module = module;
    this.okHttpProvider = okHttpProvider;
  }

  @Override
  public IsFrontApi get() {
    return provideIsFrontApi(module, okHttpProvider.get());
  }

  public static MainModule_ProvideIsFrontApiFactory create(MainModule module,
      Provider<OkHttpClient> okHttpProvider) {
    return new MainModule_ProvideIsFrontApiFactory(module, okHttpProvider);
  }

  public static IsFrontApi provideIsFrontApi(MainModule instance, OkHttpClient okHttp) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsFrontApi(okHttp));
  }
}
