/*
 * Produces AccountTransferPresenter objects for the dependency graph from providers of the API and
 * the session. get resolves both providers on each call and passes their values to newInstance, so
 * each call builds a separate presenter. create builds the factory from the two providers.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class AccountTransferPresenter_Factory implements Factory<AccountTransferPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public AccountTransferPresenter_Factory(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountTransferPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static AccountTransferPresenter_Factory create(
      Provider<IsFrontApi> apiProvider, Provider<Session> sessionProvider) {
    return new AccountTransferPresenter_Factory(apiProvider, sessionProvider);
  }

  public static AccountTransferPresenter newInstance(IsFrontApi api, Session session) {
    return new AccountTransferPresenter(api, session);
  }
}
