/*
 * Fills PinEnrollFragment's presenter field for Dagger when onActivityAttach calls
 * App.injector().inject(this), right before presenter.attach. Each injectMembers call takes one
 * presenter from the provider.
 */
package ru.fenrivex.physical.ui.login.pin;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PinEnrollFragment_MembersInjector implements MembersInjector<PinEnrollFragment> {
  private final Provider<PinEnrollPresenter> presenterProvider;

  public PinEnrollFragment_MembersInjector(Provider<PinEnrollPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PinEnrollFragment> create(
      Provider<PinEnrollPresenter> presenterProvider) {
    return new PinEnrollFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PinEnrollFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PinEnrollFragment instance, PinEnrollPresenter presenter) {
    // Writes the package-private field directly, so this class must share the fragment's package.
    instance.presenter = presenter;
  }
}
