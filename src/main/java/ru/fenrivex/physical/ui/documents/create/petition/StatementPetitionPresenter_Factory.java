/*
 * Dagger factory for StatementPetitionPresenter: get() pulls a session and a JSON API from their
 * providers and builds a presenter with them. newInstance offers the same construction without
 * providers.
 */
package ru.fenrivex.physical.ui.documents.create.petition;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class StatementPetitionPresenter_Factory implements Factory<StatementPetitionPresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public StatementPetitionPresenter_Factory(
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public StatementPetitionPresenter get() {
    // The providers are queried on every call, so each get() returns a new presenter.
    return newInstance(sessionProvider.get(), jsonApiProvider.get());
  }

  public static StatementPetitionPresenter_Factory create(
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new StatementPetitionPresenter_Factory(sessionProvider, jsonApiProvider);
  }

  public static StatementPetitionPresenter newInstance(Session session, JsonApi jsonApi) {
    return new StatementPetitionPresenter(session, jsonApi);
  }
}
