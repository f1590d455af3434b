/*
 * Dagger factory for CloseDepositPetitionPresenter that keeps providers for JsonApi and Session.
 * Each get call fetches one value from each provider and builds a new presenter from them. create
 * wraps two providers in a factory, and newInstance builds a presenter straight from ready values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CloseDepositPetitionPresenter_Factory implements Factory<CloseDepositPetitionPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public CloseDepositPetitionPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CloseDepositPetitionPresenter get() {
    // The argument order follows the presenter constructor: API client first, then session.
    return new CloseDepositPetitionPresenter(jsonApiProvider.get(), sessionProvider.get());
  }

  public static CloseDepositPetitionPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new CloseDepositPetitionPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static CloseDepositPetitionPresenter newInstance(JsonApi jsonApi, Session session) {
    return new CloseDepositPetitionPresenter(jsonApi, session);
  }
}
