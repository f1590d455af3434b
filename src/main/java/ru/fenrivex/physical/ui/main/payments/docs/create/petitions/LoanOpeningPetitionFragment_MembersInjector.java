/*
 * Dagger members injector that sets the presenter field of a LoanOpeningPetitionFragment from a
 * provider.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoanOpeningPetitionFragment_MembersInjector implements MembersInjector<LoanOpeningPetitionFragment> {
  private final Provider<LoanOpeningPetitionPresenter> presenterProvider;

  public LoanOpeningPetitionFragment_MembersInjector(Provider<LoanOpeningPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoanOpeningPetitionFragment> create(Provider<LoanOpeningPetitionPresenter> presenterProvider) {
    return new LoanOpeningPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoanOpeningPetitionFragment instance) {
    // One presenter is taken from the provider for each injected fragment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LoanOpeningPetitionFragment instance, LoanOpeningPetitionPresenter presenter) {
    // Writes the package-visible field directly, so this class must stay in the fragment's
    // package.
    instance.presenter = presenter;
  }
}
