/*
 * Dagger factory for TLightsPresenter. Each get() takes a fresh IsFrontApi from the provider and
 * passes it to the package-private constructor through newInstance. Every call therefore builds a
 * new presenter.
 */
package ru.fenrivex.physical.templates.views.lights;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.cytanex.api.IsFrontApi;

public final class TLightsPresenter_Factory implements Factory<TLightsPresenter> {
  private final Provider<IsFrontApi> apiProvider;

  public TLightsPresenter_Factory(Provider<IsFrontApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TLightsPresenter get() {
    return newInstance(apiProvider.get());
  }

  public static TLightsPresenter_Factory create(Provider<IsFrontApi> apiProvider) {
    return new TLightsPresenter_Factory(apiProvider);
  }

  /**
   * Lives in the same package so it can reach the constructor, which is not public.
   */
  public static TLightsPresenter newInstance(IsFrontApi api) {
    return new TLightsPresenter(api);
  }
}
