/*
 * Dagger factory that builds a new SbpSubscriptionsListPresenter on each get from the JsonApi and
 * Session providers. create builds the factory, and newInstance calls the constructor directly.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class SbpSubscriptionsListPresenter_Factory implements Factory<SbpSubscriptionsListPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public SbpSubscriptionsListPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public SbpSubscriptionsListPresenter get() {
    // Both providers are queried on every call, so each presenter gets whatever they supply at
    // that moment.
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static SbpSubscriptionsListPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new SbpSubscriptionsListPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static SbpSubscriptionsListPresenter newInstance(JsonApi jsonApi, Session session) {
    return new SbpSubscriptionsListPresenter(jsonApi, session);
  }
}
