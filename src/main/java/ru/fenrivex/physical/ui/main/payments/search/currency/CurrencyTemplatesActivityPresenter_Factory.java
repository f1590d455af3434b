/*
 * Builds CurrencyTemplatesActivityPresenter instances for Dagger. get takes a JsonApi from the
 * provider on each call and passes it to newInstance, which calls the injectable constructor. No
 * presenter is cached here, so each get returns a new one.
 */
package ru.fenrivex.physical.ui.main.payments.search.currency;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class CurrencyTemplatesActivityPresenter_Factory
    implements Factory<CurrencyTemplatesActivityPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public CurrencyTemplatesActivityPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CurrencyTemplatesActivityPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static CurrencyTemplatesActivityPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider) {
    return new CurrencyTemplatesActivityPresenter_Factory(jsonApiProvider);
  }

  public static CurrencyTemplatesActivityPresenter newInstance(JsonApi jsonApi) {
    return new CurrencyTemplatesActivityPresenter(jsonApi);
  }
}
