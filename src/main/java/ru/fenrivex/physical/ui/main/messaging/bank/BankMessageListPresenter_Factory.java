package ru.fenrivex.physical.ui.main.messaging.bank;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.fenrivex.physical.api.Session;

/**
 * Builds a new presenter on every get call, with fresh values from each provider.
 */
public final class BankMessageListPresenter_Factory implements Factory<BankMessageListPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public BankMessageListPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public BankMessageListPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static BankMessageListPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new BankMessageListPresenter_Factory(apiProvider, sessionProvider);
  }

  public static BankMessageListPresenter newInstance(IsFrontApi api, Session session) {
    return new BankMessageListPresenter(api, session);
  }
}
