/*
 * Creates UserNtfsPresenter objects for Dagger: get() asks the provider for an API on every call
 * and passes it to newInstance, which calls the constructor. create wraps a provider in a new
 * factory.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class UserNtfsPresenter_Factory implements Factory<UserNtfsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public UserNtfsPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public UserNtfsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static UserNtfsPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new UserNtfsPresenter_Factory(apiProvider);
  }

  public static UserNtfsPresenter newInstance(IsFrontApi api) {
    return new UserNtfsPresenter(api);
  }
}
