/*
 * Dagger factory for BaseProductsPresenter, holding one provider per constructor argument. Every
 * get() takes a value from each provider and calls the constructor, so each call returns a new
 * presenter; whether one presenter is shared is decided by whoever calls get(). create wraps
 * providers in a factory, and newInstance builds a presenter from values already at hand.
 */
package ru.fenrivex.physical.ui.main.products;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.params.IsFrontParams;

public final class BaseProductsPresenter_Factory implements Factory<BaseProductsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  public BaseProductsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<Store> storeProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
  }

  @Override
  public BaseProductsPresenter get() {
    // Arguments are passed in constructor order: api, session, store, params.
    return newInstance(apiProvider.get(), sessionProvider.get(), storeProvider.get(), isFrontParamsProvider.get());
  }

  public static BaseProductsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<Store> storeProvider,
      Provider<IsFrontParams> isFrontParamsProvider) {
    return new BaseProductsPresenter_Factory(apiProvider, sessionProvider, storeProvider, isFrontParamsProvider);
  }

  public static BaseProductsPresenter newInstance(IsFrontApi api, Session session, Store store,
      IsFrontParams isFrontParams) {
    return new BaseProductsPresenter(api, session, store, isFrontParams);
  }
}
