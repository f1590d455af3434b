/*
 * Dagger factory that builds DepositOpeningPetitionModelPresenter from a JsonApi provider. get
 * reads the provider on every call and returns a new presenter each time, while newInstance builds
 * one straight from an api with no provider involved.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class DepositOpeningPetitionModelPresenter_Factory implements Factory<DepositOpeningPetitionModelPresenter> {
  private final Provider<JsonApi> apiProvider;

  public DepositOpeningPetitionModelPresenter_Factory(Provider<JsonApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public DepositOpeningPetitionModelPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static DepositOpeningPetitionModelPresenter_Factory create(
      Provider<JsonApi> apiProvider) {
    return new DepositOpeningPetitionModelPresenter_Factory(apiProvider);
  }

  public static DepositOpeningPetitionModelPresenter newInstance(JsonApi api) {
    return new DepositOpeningPetitionModelPresenter(api);
  }
}
