/*
 * Builds SignedDocumentPresenter instances for the injector. get pulls an API client and a session
 * from the held providers and passes them to the constructor through newInstance. create and the
 * constructor only store the providers, so no dependency is resolved until get is called.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;

public final class SignedDocumentPresenter_Factory implements Factory<SignedDocumentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  public SignedDocumentPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SignedDocumentPresenter get() {
    return newInstance(apiProvider.get(), sessionProvider.get());
  }

  public static SignedDocumentPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider) {
    return new SignedDocumentPresenter_Factory(apiProvider, sessionProvider);
  }

  /**
   * This static path serves callers that already hold both dependencies and do not need the
   * providers.
   */
  public static SignedDocumentPresenter newInstance(IsFrontApi api, Session session) {
    return new SignedDocumentPresenter(api, session);
  }
}
