/*
 * Dagger factory for CurrencyTransferRevokePresenter that keeps providers for Session and JsonApi.
 * Each get call pulls one value from each provider and builds a new presenter. create wraps two
 * providers in a factory, and newInstance builds a presenter directly from given values.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.api.Session;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyTransferRevokePresenter_Factory
    implements Factory<CurrencyTransferRevokePresenter> {
  private final Provider<Session> sessionProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CurrencyTransferRevokePresenter_Factory(
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    this.sessionProvider = sessionProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencyTransferRevokePresenter get() {
    // The argument order follows this presenter's constructor: session first, then API client, the
    // reverse of the close-deposit presenter.
    return new CurrencyTransferRevokePresenter(sessionProvider.get(), jsonApiProvider.get());
  }

  public static CurrencyTransferRevokePresenter_Factory create(
      Provider<Session> sessionProvider, Provider<JsonApi> jsonApiProvider) {
    return new CurrencyTransferRevokePresenter_Factory(sessionProvider, jsonApiProvider);
  }

  public static CurrencyTransferRevokePresenter newInstance(
      Session session, JsonApi jsonApi) {
    return new CurrencyTransferRevokePresenter(session, jsonApi);
  }
}
