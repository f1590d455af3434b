/*
 * Builds CustomerMessageActivityPresenter instances from three providers. Each call to get pulls a
 * context, API and store from the providers and passes them to newInstance, which constructs a new
 * presenter every time. create is the static entry point that wraps the providers in a factory.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;

public final class CustomerMessageActivityPresenter_Factory implements Factory<CustomerMessageActivityPresenter> {
  private final Provider<Context> contextProvider;
  private final Provider<IsFrontApi> apiProvider;
  private final Provider<Store> storeProvider;

  public CustomerMessageActivityPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public CustomerMessageActivityPresenter get() {
    // Arguments are passed in the constructor's parameter order: context, API, store.
    return newInstance(contextProvider.get(), apiProvider.get(), storeProvider.get());
  }

  public static CustomerMessageActivityPresenter_Factory create(
      Provider<Context> contextProvider,
      Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    return new CustomerMessageActivityPresenter_Factory(contextProvider, apiProvider, storeProvider);
  }

  public static CustomerMessageActivityPresenter newInstance(
      Context context, IsFrontApi api, Store store) {
    return new CustomerMessageActivityPresenter(context, api, store);
  }
}
