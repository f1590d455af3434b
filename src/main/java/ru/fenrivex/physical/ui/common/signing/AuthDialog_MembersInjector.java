/*
 * Fills AuthDialog's presenter field. injectMembers takes an AuthPresenter from the provider and
 * assigns it through injectPresenter, which can also be called on its own with a ready presenter.
 */
package ru.fenrivex.physical.ui.common.signing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthDialog_MembersInjector implements MembersInjector<AuthDialog> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthDialog_MembersInjector(Provider<AuthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthDialog> create(Provider<AuthPresenter> presenterProvider) {
    return new AuthDialog_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthDialog instance) {
    // The provider is asked on every injection, so whether dialogs share one presenter depends on
    // how that provider is set up.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AuthDialog instance, AuthPresenter presenter) {
    instance.presenter = presenter;
  }
}
