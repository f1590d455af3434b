/*
 * Builds QrPaymentPresenter instances for dependency injection from three providers. create wraps
 * the providers in a factory, and get asks each provider for a current value and passes it to
 * newInstance. newInstance calls the presenter's constructor with the arguments in the order api,
 * jsonApi, session.
 */
package ru.fenrivex.physical.ui.main.payments.qr;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class QrPaymentPresenter_Factory implements Factory<QrPaymentPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public QrPaymentPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public QrPaymentPresenter get() {
    // Each call builds a new presenter from fresh provider values; this factory caches nothing.
    return newInstance(apiProvider.get(), jsonApiProvider.get(), sessionProvider.get());
  }

  public static QrPaymentPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new QrPaymentPresenter_Factory(apiProvider, jsonApiProvider, sessionProvider);
  }

  public static QrPaymentPresenter newInstance(IsFrontApi api, JsonApi jsonApi, Session session) {
    return new QrPaymentPresenter(api, jsonApi, session);
  }
}
