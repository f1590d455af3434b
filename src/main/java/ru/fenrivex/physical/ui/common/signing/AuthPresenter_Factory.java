/*
 * Builds AuthPresenter instances for injection. get takes the API, session and code manager from
 * their providers and passes them to newInstance, which calls the constructor. create wraps the
 * three providers in a factory. Each call to get makes a new presenter.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  public AuthPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
  }

  @Override
  public AuthPresenter get() {
    // All three providers are queried on each call, in the order of the constructor's parameters.
    return newInstance(
        apiProvider.get(), sessionProvider.get(), authCodeManagerProvider.get());
  }

  public static AuthPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    return new AuthPresenter_Factory(apiProvider, sessionProvider, authCodeManagerProvider);
  }

  /** Proxies {@link AuthPresenter#AuthPresenter(IsFrontApi, Session, AuthCodeManager)}. */
  public static AuthPresenter newInstance(
      IsFrontApi api, Session session, AuthCodeManager authCodeManager) {
    return new AuthPresenter(api, session, authCodeManager);
  }
}
