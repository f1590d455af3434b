/*
 * Dagger factory for PinEnrollPresenter. Each get call pulls an api and a store from the providers
 * and builds a new presenter, since nothing here caches an instance.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

public final class PinEnrollPresenter_Factory implements Factory<PinEnrollPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Store> storeProvider;

  public PinEnrollPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public PinEnrollPresenter get() {
    // The providers are resolved only when get is called, not when the factory is built.
    return newInstance(apiProvider.get(), storeProvider.get());
  }

  public static PinEnrollPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    return new PinEnrollPresenter_Factory(apiProvider, storeProvider);
  }

  /**
   * Builds the presenter from dependencies the caller has already resolved, bypassing the
   * providers.
   */
  public static PinEnrollPresenter newInstance(IsFrontApi api, Store store) {
    return new PinEnrollPresenter(api, store);
  }
}
