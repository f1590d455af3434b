/*
 * Builds CurrencyPetitionsPresenter from the JSON API and session providers. get() pulls fresh
 * values from both providers and constructs a new presenter on every call. newInstance lets
 * callers that already hold the two dependencies build one directly, and create wraps a pair of
 * providers in a factory.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyPetitionsPresenter_Factory implements Factory<CurrencyPetitionsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public CurrencyPetitionsPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public CurrencyPetitionsPresenter get() {
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static CurrencyPetitionsPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new CurrencyPetitionsPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  public static CurrencyPetitionsPresenter newInstance(JsonApi jsonApi, Session session) {
    return new CurrencyPetitionsPresenter(jsonApi, session);
  }
}
