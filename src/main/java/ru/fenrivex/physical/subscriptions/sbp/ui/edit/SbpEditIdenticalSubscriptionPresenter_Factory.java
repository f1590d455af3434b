/*
 * Creates the identical-subscription presenter from three providers, taking a new session,
 * front-params source and JSON API from them on each get. The static create method builds the
 * factory, and newInstance builds the presenter from values already in hand.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.api.params.IsFrontParams;
import ru.cytanex.apijson.JsonApi;

public final class SbpEditIdenticalSubscriptionPresenter_Factory implements Factory<SbpEditIdenticalSubscriptionPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<IsFrontParams> isFrontParamsProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public SbpEditIdenticalSubscriptionPresenter_Factory(Provider<Session> sessionProvider,
      Provider<IsFrontParams> isFrontParamsProvider, Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.isFrontParamsProvider = isFrontParamsProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  /**
   * Each call builds a new presenter, with no caching here.
   */
  @Override
  public SbpEditIdenticalSubscriptionPresenter get() {
    return newInstance(sessionProvider.get(), isFrontParamsProvider.get(), jsonApiProvider.get());
  }

  public static SbpEditIdenticalSubscriptionPresenter_Factory create(
      Provider<Session> sessionProvider, Provider<IsFrontParams> isFrontParamsProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new SbpEditIdenticalSubscriptionPresenter_Factory(sessionProvider, isFrontParamsProvider, jsonApiProvider);
  }

  /**
   * Callers that already hold the dependencies can use this to skip the providers.
   */
  public static SbpEditIdenticalSubscriptionPresenter newInstance(Session session,
      IsFrontParams isFrontParams, JsonApi jsonApi) {
    return new SbpEditIdenticalSubscriptionPresenter(session, isFrontParams, jsonApi);
  }
}
