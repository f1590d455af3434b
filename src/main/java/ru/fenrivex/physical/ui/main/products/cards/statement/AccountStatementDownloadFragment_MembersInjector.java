/*
 * Dagger member injector for AccountStatementDownloadFragment. injectMembers takes a presenter
 * from its provider and stores it in the fragment's package-visible presenter field, which
 * onActivityAttach needs before it calls attach.
 */
package ru.fenrivex.physical.ui.main.products.cards.statement;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class AccountStatementDownloadFragment_MembersInjector
    implements MembersInjector<AccountStatementDownloadFragment> {
  private final Provider<AccountStatementDownloadPresenter> presenterProvider;

  public AccountStatementDownloadFragment_MembersInjector(
      Provider<AccountStatementDownloadPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountStatementDownloadFragment> create(
      Provider<AccountStatementDownloadPresenter> presenterProvider) {
    return new AccountStatementDownloadFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountStatementDownloadFragment instance) {
    // The provider is asked on every injection, so each newly attached fragment receives whatever
    // presenter the binding yields.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountStatementDownloadFragment instance,
      AccountStatementDownloadPresenter presenter) {
    instance.presenter = presenter;
  }
}
