/*
 * Builds CurrencyExchangesPresenter for dependency injection from providers of JsonApi and
 * Session. get asks both providers for a value on each call and passes them to newInstance.
 * newInstance calls the injected constructor and can also be used directly.
 */
package ru.fenrivex.physical.ui.main.payments.currency.exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyExchangesPresenter_Factory implements Factory<CurrencyExchangesPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public CurrencyExchangesPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CurrencyExchangesPresenter get() {
    // A new presenter is built on every get call. Any sharing of instances depends on scoping done
    // outside this class.
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static CurrencyExchangesPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new CurrencyExchangesPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static CurrencyExchangesPresenter newInstance(JsonApi jsonApi, Session session) {
    return new CurrencyExchangesPresenter(jsonApi, session);
  }
}
