/*
 * Builds CloseAccountPetitionPresenter instances for Dagger from providers of its two
 * dependencies. get asks each provider for a value every time it is called, so each call returns a
 * new presenter; create and newInstance offer the same wiring without an existing factory.
 */
package ru.fenrivex.physical.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CloseAccountPetitionPresenter_Factory implements Factory<CloseAccountPetitionPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public CloseAccountPetitionPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CloseAccountPetitionPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static CloseAccountPetitionPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new CloseAccountPetitionPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static CloseAccountPetitionPresenter newInstance(JsonApi jsonApi, Session session) {
    return new CloseAccountPetitionPresenter(jsonApi, session);
  }
}
