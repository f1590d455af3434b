/*
 * Creates AccountStatementPresenter instances for injection. Each get call pulls one IsFrontApi
 * and one Session from the stored providers and passes them to newInstance, which invokes the
 * @Inject constructor. The static create method wraps the two providers in a new factory without
 * resolving them.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class AccountStatementPresenter_Factory implements Factory<AccountStatementPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public AccountStatementPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountStatementPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static AccountStatementPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new AccountStatementPresenter_Factory(apiProvider, sessionProvider);
  }

  public static AccountStatementPresenter newInstance(IsFrontApi api, Session session) {
    return new AccountStatementPresenter(api, session);
  }
}
