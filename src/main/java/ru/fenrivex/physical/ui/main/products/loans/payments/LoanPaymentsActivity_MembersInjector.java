/*
 * Assigns a LoanPaymentsPresenter from the provider to the activity's package-private field; the
 * static injectPresenter does the assignment and injectMembers feeds it a fresh provider value.
 */
package ru.fenrivex.physical.ui.main.products.loans.payments;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class LoanPaymentsActivity_MembersInjector implements MembersInjector<LoanPaymentsActivity> {
  private final Provider<LoanPaymentsPresenter> presenterProvider;

  public LoanPaymentsActivity_MembersInjector(Provider<LoanPaymentsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanPaymentsActivity> create(Provider<LoanPaymentsPresenter> presenterProvider) {
    return new LoanPaymentsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPaymentsActivity instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on its
    // binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanPaymentsActivity instance, LoanPaymentsPresenter presenter) {
    instance.presenter = presenter;
  }
}
