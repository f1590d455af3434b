package ru.fenrivex.physical.ui.main.settings.requisites;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class CustomerDetailsPresenter_Factory implements Factory<CustomerDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public CustomerDetailsPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CustomerDetailsPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static CustomerDetailsPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new CustomerDetailsPresenter_Factory(apiProvider, sessionProvider);
  }

  public static CustomerDetailsPresenter newInstance(IsFrontApi api, Session session) {
    return new CustomerDetailsPresenter(api, session);
  }
}
