/*
 * Supplies CustomerMessageListPresenter. Each get call takes the API from its provider and builds
 * a new presenter through newInstance, while create just wraps the provider in a factory.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class CustomerMessageListPresenter_Factory implements Factory<CustomerMessageListPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public CustomerMessageListPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerMessageListPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static CustomerMessageListPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new CustomerMessageListPresenter_Factory(apiProvider);
  }

  public static CustomerMessageListPresenter newInstance(IsFrontApi api) {
    return new CustomerMessageListPresenter(api);
  }
}
