/*
 * Dagger members injector for LoanCalcActivity: injectMembers takes a presenter from the provider
 * on each call and assigns it to the activity's package-visible presenter field.
 */
package ru.fenrivex.physical.ui.main.products.loans.calc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanCalcActivity_MembersInjector implements MembersInjector<LoanCalcActivity> {
  private final Provider<LoanCalcPresenter> presenterProvider;

  public LoanCalcActivity_MembersInjector(Provider<LoanCalcPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanCalcActivity> create(
      Provider<LoanCalcPresenter> presenterProvider) {
    return new LoanCalcActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanCalcActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * The field is written directly, so presenter must stay non-private and in this package.
   */
  public static void injectPresenter(LoanCalcActivity instance, LoanCalcPresenter presenter) {
    instance.presenter = presenter;
  }
}
