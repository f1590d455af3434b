/*
 * Dagger factory that builds AccountOpenPresenter from a JsonApi provider and a Session provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class AccountOpenPresenter_Factory implements Factory<AccountOpenPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<Session> sessionProvider;

  public AccountOpenPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public AccountOpenPresenter get() {
    // Each call reads both providers and constructs a new presenter; this class keeps no instance
    // of its own.
    return newInstance(jsonApiProvider.get(), sessionProvider.get());
  }

  public static AccountOpenPresenter_Factory create(Provider<JsonApi> jsonApiProvider,
      Provider<Session> sessionProvider) {
    return new AccountOpenPresenter_Factory(jsonApiProvider, sessionProvider);
  }

  /**
   * Builds a presenter straight from given values without the providers; get() goes through it.
   */
  public static AccountOpenPresenter newInstance(JsonApi jsonApi, Session session) {
    return new AccountOpenPresenter(jsonApi, session);
  }
}
