/*
 * Supplies TransferByCardModelPresenter instances for dependency injection. get() takes a JsonApi
 * from the provider on each call and builds a new presenter. create wraps a provider in a factory,
 * and newInstance constructs directly from a given JsonApi.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class TransferByCardModelPresenter_Factory implements Factory<TransferByCardModelPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public TransferByCardModelPresenter_Factory(Provider<JsonApi> jsonApiProvider) {
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public TransferByCardModelPresenter get() {
    return newInstance(jsonApiProvider.get());
  }

  public static TransferByCardModelPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new TransferByCardModelPresenter_Factory(jsonApiProvider);
  }

  public static TransferByCardModelPresenter newInstance(JsonApi jsonApi) {
    return new TransferByCardModelPresenter(jsonApi);
  }
}
