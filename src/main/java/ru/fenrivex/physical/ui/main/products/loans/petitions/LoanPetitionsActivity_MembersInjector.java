/*
 * Assigns a LoanPetitionsPresenter from the provider to the activity's package-private field;
 * injectMembers fetches a value and the static injectPresenter does the assignment.
 */
package ru.fenrivex.physical.ui.main.products.loans.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field from its provider.
 */
public final class LoanPetitionsActivity_MembersInjector implements MembersInjector<LoanPetitionsActivity> {
  private final Provider<LoanPetitionsPresenter> presenterProvider;

  public LoanPetitionsActivity_MembersInjector(Provider<LoanPetitionsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equal to calling the constructor.
   */
  public static MembersInjector<LoanPetitionsActivity> create(Provider<LoanPetitionsPresenter> presenterProvider) {
    return new LoanPetitionsActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanPetitionsActivity instance) {
    // A new provider call per injection, so sharing a presenter depends on the binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanPetitionsActivity instance, LoanPetitionsPresenter presenter) {
    instance.presenter = presenter;
  }
}
