/*
 * Dagger factory for CurrencyTransferModelPresenter, taking the JsonApi from its provider on each
 * get() and passing it to the presenter's constructor.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class CurrencyTransferModelPresenter_Factory implements Factory<CurrencyTransferModelPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public CurrencyTransferModelPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencyTransferModelPresenter get() {
    // Each call creates a new presenter and asks the provider again for the API.
    return newInstance(jsonApiProvider.get());
  }

  public static CurrencyTransferModelPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new CurrencyTransferModelPresenter_Factory(jsonApiProvider);
  }

  /**
   * Builds a presenter directly from an existing JsonApi, without a provider.
   */
  public static CurrencyTransferModelPresenter newInstance(JsonApi jsonApi) {
    return new CurrencyTransferModelPresenter(jsonApi);
  }
}
