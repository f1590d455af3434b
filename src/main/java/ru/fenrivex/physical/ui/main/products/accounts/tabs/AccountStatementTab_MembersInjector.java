/*
 * Fills the presenter field of an AccountStatementTab. injectMembers takes one presenter from the
 * stored provider each time it runs and writes it through injectPresenter straight into the
 * package-private field. create only stores the provider in a new injector.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountStatementTab_MembersInjector implements MembersInjector<AccountStatementTab> {
  private final Provider<AccountStatementPresenter> presenterProvider;

  public AccountStatementTab_MembersInjector(Provider<AccountStatementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountStatementTab> create(
      Provider<AccountStatementPresenter> presenterProvider) {
    return new AccountStatementTab_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountStatementTab instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountStatementTab instance,
      AccountStatementPresenter presenter) {
    instance.presenter = presenter;
  }
}
