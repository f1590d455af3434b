/*
 * Writes a presenter from a provider into the package-access field of BudgetTransferFragment.
 * injectMembers asks the provider on every call and hands the value to the static injectPresenter,
 * which assigns the field directly and can also be called on its own with any presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BudgetTransferFragment_MembersInjector
    implements MembersInjector<BudgetTransferFragment> {
  private final Provider<BudgetTransferPresenter> presenterProvider;

  public BudgetTransferFragment_MembersInjector(
      Provider<BudgetTransferPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BudgetTransferFragment> create(
      Provider<BudgetTransferPresenter> presenterProvider) {
    return new BudgetTransferFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BudgetTransferFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      BudgetTransferFragment instance, BudgetTransferPresenter presenter) {
    instance.presenter = presenter;
  }
}
