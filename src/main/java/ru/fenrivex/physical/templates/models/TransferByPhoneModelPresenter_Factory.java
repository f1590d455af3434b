/*
 * Dagger factory that builds TransferByPhoneModelPresenter, taking its JsonApi from the given
 * provider.
 */
package ru.fenrivex.physical.templates.models;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.apijson.JsonApi;

public final class TransferByPhoneModelPresenter_Factory implements Factory<TransferByPhoneModelPresenter> {
  private final Provider<JsonApi> jsonApiProvider;

  public TransferByPhoneModelPresenter_Factory(Provider<JsonApi> jsonApiProvider) { this.jsonApiProvider = jsonApiProvider; }

  @Override
  public TransferByPhoneModelPresenter get() {
    // Each get() builds a new presenter with a fresh provider lookup, and nothing is cached here.
    return newInstance(jsonApiProvider.get());
  }

  public static TransferByPhoneModelPresenter_Factory create(Provider<JsonApi> jsonApiProvider) {
    return new TransferByPhoneModelPresenter_Factory(jsonApiProvider);
  }

  public static TransferByPhoneModelPresenter newInstance(JsonApi jsonApi) {
    return new TransferByPhoneModelPresenter(jsonApi);
  }
}
