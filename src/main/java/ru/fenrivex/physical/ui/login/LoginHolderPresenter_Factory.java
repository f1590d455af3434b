/*
 * Builds LoginHolderPresenter instances for injection. Each get() takes a Me2meChecker from its
 * provider and passes it to the package-private constructor through newInstance, so every call
 * yields a new presenter.
 */
package ru.fenrivex.physical.ui.login;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.fenrivex.physical.ui.main.Me2meChecker;

public final class LoginHolderPresenter_Factory implements Factory<LoginHolderPresenter> {
  private final Provider<Me2meChecker> me2meCheckerProvider;

  public LoginHolderPresenter_Factory(Provider<Me2meChecker> me2meCheckerProvider) {
    this.me2meCheckerProvider = me2meCheckerProvider;
  }

  @Override
  public LoginHolderPresenter get() {
    return newInstance(me2meCheckerProvider.get());
  }

  public static LoginHolderPresenter_Factory create(Provider<Me2meChecker> me2meCheckerProvider) {
    return new LoginHolderPresenter_Factory(me2meCheckerProvider);
  }

  public static LoginHolderPresenter newInstance(Me2meChecker me2meChecker) {
    return new LoginHolderPresenter(me2meChecker);
  }
}
