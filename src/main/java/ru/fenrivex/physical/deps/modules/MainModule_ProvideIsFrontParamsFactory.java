/*
 * Dagger Factory for IsFrontParams. get() asks apiProvider for the IsFrontApi and hands it to
 * MainModule.provideIsFrontParams, which wraps it in a new IsFrontParams. The result is checked by
 * Preconditions.checkNotNullFromProvides, and since nothing is cached here, each get() yields a
 * new object.
 */
package ru.fenrivex.physical.deps.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class MainModule_ProvideIsFrontParamsFactory implements Factory<IsFrontParams> {
  private final MainModule module;

  private final Provider<IsFrontApi> apiProvider;

  public MainModule_ProvideIsFrontParamsFactory(MainModule module,
      Provider<IsFrontApi> apiProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
  }

  @Override
  public IsFrontParams get() {
    return provideIsFrontParams(module, apiProvider.get());
  }

  public static MainModule_ProvideIsFrontParamsFactory create(MainModule module,
      Provider<IsFrontApi> apiProvider) {
    return new MainModule_ProvideIsFrontParamsFactory(module, apiProvider);
  }

  public static IsFrontParams provideIsFrontParams(MainModule instance, IsFrontApi mapi) {
    return Preconditions.checkNotNullFromProvides(instance.provideIsFrontParams(mapi));
  }
}
