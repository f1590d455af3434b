/*
 * Dagger members injector that sets the presenter field of a LoanChangeLimitPetitionFragment from
 * a provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanChangeLimitPetitionFragment_MembersInjector implements MembersInjector<LoanChangeLimitPetitionFragment> {
  private final Provider<LoanChangeLimitPetitionPresenter> presenterProvider;

  public LoanChangeLimitPetitionFragment_MembersInjector(Provider<LoanChangeLimitPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanChangeLimitPetitionFragment> create(Provider<LoanChangeLimitPetitionPresenter> presenterProvider) {
    return new LoanChangeLimitPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanChangeLimitPetitionFragment instance) {
    // Takes one presenter from the provider on each injection.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the package-visible field directly, which is why the injector sits in the fragment's
   * package.
   */
  public static void injectPresenter(LoanChangeLimitPetitionFragment instance, LoanChangeLimitPetitionPresenter presenter) {
    instance.presenter = presenter;
  }
}
