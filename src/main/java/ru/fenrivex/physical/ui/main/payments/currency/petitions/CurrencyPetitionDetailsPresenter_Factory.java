/*
 * Dagger factory for the details presenter. get asks the JsonApi provider for an instance on every
 * call and builds a new presenter through newInstance, so each request yields a separate
 * presenter. create and newInstance let generated components build the factory or the presenter
 * without calling the constructor themselves.
 */
package ru.fenrivex.physical.ui.main.payments.currency.petitions;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class CurrencyPetitionDetailsPresenter_Factory implements Factory<CurrencyPetitionDetailsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public CurrencyPetitionDetailsPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencyPetitionDetailsPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static CurrencyPetitionDetailsPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new CurrencyPetitionDetailsPresenter_Factory(jsonApiProvider);
  }

  public static CurrencyPetitionDetailsPresenter newInstance(JsonApi jsonApi) {
    return new CurrencyPetitionDetailsPresenter(jsonApi);
  }
}
