/*
 * Sets the presenter field of AccountTransferFragment from a provider. injectMembers takes a fresh
 * value from the provider on each call and passes it to injectPresenter, which writes the field
 * directly. This works because the field has package access and this class is in the same package.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountTransferFragment_MembersInjector
    implements MembersInjector<AccountTransferFragment> {
  private final Provider<AccountTransferPresenter> presenterProvider;

  public AccountTransferFragment_MembersInjector(
      Provider<AccountTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountTransferFragment> create(
      Provider<AccountTransferPresenter> presenterProvider) {
    return new AccountTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      AccountTransferFragment instance, AccountTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
