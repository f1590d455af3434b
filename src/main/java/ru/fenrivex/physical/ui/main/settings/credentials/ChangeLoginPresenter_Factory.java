package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.utils.Store;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class ChangeLoginPresenter_Factory implements Factory<ChangeLoginPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<Store> storeProvider;

  public ChangeLoginPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public ChangeLoginPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get(), storeProvider.get());
  }

  public static ChangeLoginPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<Store> storeProvider) {
    return new ChangeLoginPresenter_Factory(apiProvider, sessionProvider, storeProvider);
  }

  public static ChangeLoginPresenter newInstance(IsFrontApi api, Session session, Store store) {
    return new ChangeLoginPresenter(api, session, store);
  }
}
