/*
 * Assigns GisgmpDataActivity's presenter field from a provider. injectMembers takes a value from
 * the provider on each call and hands it to the static injectPresenter, which writes the
 * package-private field directly.
 */
package ru.fenrivex.physical.ui.main.payments.gisgmp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GisgmpDataActivity_MembersInjector implements MembersInjector<GisgmpDataActivity> {
  private final Provider<GisgmpDataPresenter> presenterProvider;

  public GisgmpDataActivity_MembersInjector(Provider<GisgmpDataPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GisgmpDataActivity> create(
      Provider<GisgmpDataPresenter> presenterProvider) {
    return new GisgmpDataActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GisgmpDataActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GisgmpDataActivity instance, GisgmpDataPresenter presenter) {
    instance.presenter = presenter;
  }
}
