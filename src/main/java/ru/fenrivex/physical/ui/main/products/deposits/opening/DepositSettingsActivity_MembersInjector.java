/*
 * Dagger members injector for DepositSettingsActivity: each injectMembers call takes a presenter
 * from the provider and stores it in the activity's package-private field, which onCreate needs
 * set before it calls attach.
 */
package ru.fenrivex.physical.ui.main.products.deposits.opening;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class DepositSettingsActivity_MembersInjector implements MembersInjector<DepositSettingsActivity> {
  private final Provider<DepositSettingsPresenter> presenterProvider;

  public DepositSettingsActivity_MembersInjector(Provider<DepositSettingsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositSettingsActivity> create(Provider<DepositSettingsPresenter> presenterProvider) {
    return new DepositSettingsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepositSettingsActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so the field can be set with a presenter already at hand, with no provider involved.
   */
  public static void injectPresenter(DepositSettingsActivity instance, DepositSettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
