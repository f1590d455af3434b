/*
 * Builds CurrencySignedDocumentPresenter from three providers: the api client, the session and the
 * JsonApi client. It can build one per call through get(), or directly from ready values through
 * the static newInstance.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CurrencySignedDocumentPresenter_Factory
    implements Factory<CurrencySignedDocumentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CurrencySignedDocumentPresenter_Factory(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencySignedDocumentPresenter get() {
    // Every get() pulls new values from all three providers and returns a new presenter, so any
    // reuse has to come from the scope around this factory.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static CurrencySignedDocumentPresenter_Factory create(
      Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new CurrencySignedDocumentPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Lets callers build a presenter from ready values without going through providers.
   */
  public static CurrencySignedDocumentPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new CurrencySignedDocumentPresenter(api, session, jsonApi);
  }
}
