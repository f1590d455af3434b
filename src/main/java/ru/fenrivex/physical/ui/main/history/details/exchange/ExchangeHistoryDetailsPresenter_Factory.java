/*
 * Builds ExchangeHistoryDetailsPresenter instances for Dagger. It keeps one Provider for each
 * constructor argument, and get pulls a value from each in the order api, session, jsonApi before
 * passing them to newInstance. The static create method builds the factory itself, and the static
 * newInstance method builds a presenter from values the caller already holds.
 */
package ru.fenrivex.physical.ui.main.history.details.exchange;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class ExchangeHistoryDetailsPresenter_Factory implements Factory<ExchangeHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public ExchangeHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public ExchangeHistoryDetailsPresenter get() {
    // Each get call builds a new presenter; this class does not cache one.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static ExchangeHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new ExchangeHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Skips the providers and calls the constructor directly with the given arguments.
   */
  public static ExchangeHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new ExchangeHistoryDetailsPresenter(api, session, jsonApi);
  }
}
