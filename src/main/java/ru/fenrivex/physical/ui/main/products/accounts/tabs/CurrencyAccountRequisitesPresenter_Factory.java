/*
 * Dagger factory for the currency requisites presenter; each get() reads the JSON API and front
 * API providers and constructs a new presenter, passing them in its constructor's order.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CurrencyAccountRequisitesPresenter_Factory implements Factory<CurrencyAccountRequisitesPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  private final Provider<IsFrontApi> apiProvider;

  public CurrencyAccountRequisitesPresenter_Factory(Provider<JsonApi> jsonApiProvider,
      Provider<IsFrontApi> apiProvider) {
    this.jsonApiProvider = jsonApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public CurrencyAccountRequisitesPresenter get() {
    return newInstance(jsonApiProvider.get(), apiProvider.get());
  }

  /**
   * Wraps the two providers without reading them; values are pulled only when get() runs.
   */
  public static CurrencyAccountRequisitesPresenter_Factory create(
      Provider<JsonApi> jsonApiProvider, Provider<IsFrontApi> apiProvider) {
    return new CurrencyAccountRequisitesPresenter_Factory(jsonApiProvider, apiProvider);
  }

  /**
   * Static builder used by get(); it takes ready values instead of providers.
   */
  public static CurrencyAccountRequisitesPresenter newInstance(JsonApi jsonApi, IsFrontApi api) {
    return new CurrencyAccountRequisitesPresenter(jsonApi, api);
  }
}
