/*
 * Builds AccountConditionsPresenter instances for Dagger from a JsonApi provider. get() asks the
 * provider for an API and creates a new presenter on every call, while newInstance builds one from
 * an API the caller already has.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class AccountConditionsPresenter_Factory implements Factory<AccountConditionsPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public AccountConditionsPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public AccountConditionsPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static AccountConditionsPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new AccountConditionsPresenter_Factory(jsonApiProvider);
  }

  public static AccountConditionsPresenter newInstance(JsonApi jsonApi) {
    return new AccountConditionsPresenter(jsonApi);
  }
}
