/*
 * Dagger factory for DepositOpeningPetitionPresenter that keeps providers for JsonApi and Session.
 * Each get call fetches one value from each provider and builds a new presenter. create wraps two
 * providers in a factory, and newInstance builds a presenter straight from ready values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class DepositOpeningPetitionPresenter_Factory
    implements Factory<DepositOpeningPetitionPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public DepositOpeningPetitionPresenter_Factory(
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public DepositOpeningPetitionPresenter get() {
    // The argument order follows this presenter's constructor: API client first, then session.
    return new DepositOpeningPetitionPresenter(jsonApiProvider.get(), sessionProvider.get());
  }

  public static DepositOpeningPetitionPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<Session> sessionProvider) {
    return new DepositOpeningPetitionPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static DepositOpeningPetitionPresenter newInstance(
      JsonApi jsonApi, Session session) {
    return new DepositOpeningPetitionPresenter(jsonApi, session);
  }
}
