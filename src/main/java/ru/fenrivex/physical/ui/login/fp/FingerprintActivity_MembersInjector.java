/*
 * Sets the presenter field of FingerprintActivity from a Dagger provider. The field is
 * package-private so the static injectPresenter can write it directly, and injectMembers asks the
 * provider for a value each time it runs.
 */
package ru.fenrivex.physical.ui.login.fp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FingerprintActivity_MembersInjector
    implements MembersInjector<FingerprintActivity> {

  private final Provider<FingerprintPresenter> presenterProvider;

  public FingerprintActivity_MembersInjector(
      Provider<FingerprintPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FingerprintActivity> create(
      Provider<FingerprintPresenter> presenterProvider) {
    return new FingerprintActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FingerprintActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      FingerprintActivity instance, FingerprintPresenter presenter) {
    instance.presenter = presenter;
  }
}
