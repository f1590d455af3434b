/*
 * Dagger members injector that fills AccountOpenFragment's presenter field. injectMembers asks the
 * provider for a presenter on each call, while the static injectPresenter assigns one that is
 * given directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountOpenFragment_MembersInjector implements MembersInjector<AccountOpenFragment> {
  private final Provider<AccountOpenPresenter> presenterProvider;

  public AccountOpenFragment_MembersInjector(Provider<AccountOpenPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountOpenFragment> create(
      Provider<AccountOpenPresenter> presenterProvider) {
    return new AccountOpenFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountOpenFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AccountOpenFragment instance, AccountOpenPresenter presenter) {
    // A direct field write, possible because the field has package access and this class sits in
    // the same package.
    instance.presenter = presenter;
  }
}
