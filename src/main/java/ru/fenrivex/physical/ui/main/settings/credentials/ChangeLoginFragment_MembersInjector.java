/*
 * Gives ChangeLoginFragment its presenter. injectMembers takes one value from presenterProvider
 * per call and writes it through injectPresenter, which assigns the package-visible field
 * directly.
 */
package ru.fenrivex.physical.ui.main.settings.credentials;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter field from a provider on every injection.
 */
public final class ChangeLoginFragment_MembersInjector implements MembersInjector<ChangeLoginFragment> {
  private final Provider<ChangeLoginPresenter> presenterProvider;

  public ChangeLoginFragment_MembersInjector(Provider<ChangeLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChangeLoginFragment> create(Provider<ChangeLoginPresenter> presenterProvider) {
    return new ChangeLoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChangeLoginFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns without any checks, replacing whatever presenter the fragment held before.
   */
  public static void injectPresenter(ChangeLoginFragment instance, ChangeLoginPresenter presenter) {
    instance.presenter = presenter;
  }
}
