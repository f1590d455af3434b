/*
 * Creates TVatPresenter instances for dependency injection. Each get() fetches an IsFrontApi from
 * the provider and passes it to the package-private constructor, while newInstance lets callers
 * supply the api directly.
 */
package ru.fenrivex.physical.templates.views;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class TVatPresenter_Factory implements Factory<TVatPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public TVatPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TVatPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static TVatPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new TVatPresenter_Factory(apiProvider);
  }

  public static TVatPresenter newInstance(IsFrontApi api) {
    return new TVatPresenter(api);
  }
}
