/*
 * Dagger members injector for LoanAdvancedRepaymentFragment that keeps a provider of its
 * presenter. Each injectMembers call takes a presenter from that provider and assigns it to the
 * fragment's package-private field. create builds the injector from a provider, and
 * injectPresenter sets the field from a given presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanAdvancedRepaymentFragment_MembersInjector
    implements MembersInjector<LoanAdvancedRepaymentFragment> {
  private final Provider<LoanAdvancedRepaymentPresenter> presenterProvider;

  public LoanAdvancedRepaymentFragment_MembersInjector(
      Provider<LoanAdvancedRepaymentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoanAdvancedRepaymentFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<LoanAdvancedRepaymentFragment> create(
      Provider<LoanAdvancedRepaymentPresenter> presenterProvider) {
    return new LoanAdvancedRepaymentFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      LoanAdvancedRepaymentFragment instance, LoanAdvancedRepaymentPresenter presenter) {
    // This assignment relies on sharing the fragment's package, since the presenter field is not
    // private.
    instance.presenter = presenter;
  }
}
