/*
 * Fills the presenter field of an AccountConditionsTab. injectMembers takes one presenter from the
 * stored provider on each call and hands it to injectPresenter, which writes the package-private
 * field directly. The static create method only wraps the provider.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountConditionsTab_MembersInjector implements MembersInjector<AccountConditionsTab> {
  private final Provider<AccountConditionsPresenter> presenterProvider;

  public AccountConditionsTab_MembersInjector(Provider<AccountConditionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountConditionsTab> create(
      Provider<AccountConditionsPresenter> presenterProvider) {
    return new AccountConditionsTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountConditionsTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountConditionsTab instance,
      AccountConditionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
