/*
 * Builds DocumentSigningPresenter instances for injection. get takes the API, session and code
 * manager from their providers and passes them to newInstance, which calls the constructor. create
 * wraps the three providers in a factory. Each call to get makes a new presenter, whose document
 * data is then set by the dialog.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class DocumentSigningPresenter_Factory implements Factory<DocumentSigningPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<AuthCodeManager> authCodeManagerProvider;

  public DocumentSigningPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.authCodeManagerProvider = authCodeManagerProvider;
  }

  @Override
  public DocumentSigningPresenter get() {
    // All three providers are queried on each call, in the order of the constructor's parameters.
    return newInstance(
        apiProvider.get(), sessionProvider.get(), authCodeManagerProvider.get());
  }

  public static DocumentSigningPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<AuthCodeManager> authCodeManagerProvider) {
    return new DocumentSigningPresenter_Factory(apiProvider, sessionProvider, authCodeManagerProvider);
  }

  /**
   * Proxies {@link DocumentSigningPresenter#DocumentSigningPresenter(IsFrontApi, Session, AuthCodeManager)}
   * .
   */
  public static DocumentSigningPresenter newInstance(
      IsFrontApi api, Session session, AuthCodeManager authCodeManager) {
    return new DocumentSigningPresenter(api, session, authCodeManager);
  }
}
