/*
 * Builds SbpHistoryDetailsPresenter instances for Dagger. It keeps one Provider for each
 * constructor argument, and get pulls a value from each in the order api, session, jsonApi before
 * calling newInstance. The static create method builds the factory, and the static newInstance
 * method builds a presenter straight from values the caller already holds.
 */
package ru.fenrivex.physical.ui.main.history.details.sbp;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class SbpHistoryDetailsPresenter_Factory implements Factory<SbpHistoryDetailsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public SbpHistoryDetailsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public SbpHistoryDetailsPresenter get() {
    // Each get call builds a new presenter; this class does not cache one.
    return newInstance(apiProvider.get(), sessionProvider.get(), jsonApiProvider.get());
  }

  public static SbpHistoryDetailsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new SbpHistoryDetailsPresenter_Factory(apiProvider, sessionProvider, jsonApiProvider);
  }

  /**
   * Skips the providers and calls the constructor directly with the given arguments.
   */
  public static SbpHistoryDetailsPresenter newInstance(IsFrontApi api, Session session,
      JsonApi jsonApi) {
    return new SbpHistoryDetailsPresenter(api, session, jsonApi);
  }
}
