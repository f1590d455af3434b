/*
 * Builds CustomerNtfsPresenter objects for Dagger: the factory keeps two providers, and get() asks
 * each one for a value on every call and passes both to newInstance, which calls the constructor
 * with the API first and the JSON API second.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;
import ru.cytanex.apijson.JsonApi;

public final class CustomerNtfsPresenter_Factory implements Factory<CustomerNtfsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  private final Provider<JsonApi> jsonApiProvider;

  public CustomerNtfsPresenter_Factory(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider) {
    this.apiProvider = apiProvider;
    this.jsonApiProvider = jsonApiProvider;
  }

  @Override
  public CustomerNtfsPresenter get() {
    // Each call builds a new presenter, and no instance is kept here.
    return newInstance(apiProvider.get(), jsonApiProvider.get());
  }

  public static CustomerNtfsPresenter_Factory create(Provider<IsFrontApi> apiProvider,
      Provider<JsonApi> jsonApiProvider) {
    return new CustomerNtfsPresenter_Factory(apiProvider, jsonApiProvider);
  }

  public static CustomerNtfsPresenter newInstance(IsFrontApi api, JsonApi jsonApi) {
    return new CustomerNtfsPresenter(api, jsonApi);
  }
}
