/*
 * Builds TBicEditPresenter instances for injection: get() takes an IsFrontApi from the supplied
 * provider on every call and passes it to the constructor, so each call yields a new presenter.
 */
package ru.fenrivex.physical.templates.views;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class TBicEditPresenter_Factory implements Factory<TBicEditPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public TBicEditPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TBicEditPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static TBicEditPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new TBicEditPresenter_Factory(apiProvider);
  }

  public static TBicEditPresenter newInstance(IsFrontApi api) {
    return new TBicEditPresenter(api);
  }
}
