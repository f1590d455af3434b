/*
 * Sets PinLoginFragment's presenter field. injectMembers resolves the provider on every call,
 * while injectPresenter assigns a presenter the caller already holds. The field is
 * package-private, which this class can write because it sits in the same package.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinLoginFragment_MembersInjector implements MembersInjector<PinLoginFragment> {
  private final Provider<PinLoginPresenter> presenterProvider;

  public PinLoginFragment_MembersInjector(Provider<PinLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinLoginFragment> create(
      Provider<PinLoginPresenter> presenterProvider) {
    return new PinLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PinLoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PinLoginFragment instance, PinLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
