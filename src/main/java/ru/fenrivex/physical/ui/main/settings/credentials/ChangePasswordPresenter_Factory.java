package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.utils.Store;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class ChangePasswordPresenter_Factory implements Factory<ChangePasswordPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Store> storeProvider;

  public ChangePasswordPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ChangePasswordPresenter get() {
    return newInstance(apiProvider.get(), storeProvider.get());
  }

  public static ChangePasswordPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Store> storeProvider) {
    return new ChangePasswordPresenter_Factory(apiProvider, storeProvider);
  }

  public static ChangePasswordPresenter newInstance(IsFrontApi api, Store store) {
    return new ChangePasswordPresenter(api, store);
  }
}
