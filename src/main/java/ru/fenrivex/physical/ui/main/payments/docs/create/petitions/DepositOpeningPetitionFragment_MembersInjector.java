/*
 * Dagger members injector for DepositOpeningPetitionFragment that keeps a provider of its
 * presenter. Each injectMembers call fetches a presenter from the provider and writes it into the
 * fragment's package-private field. create builds the injector from a provider, and
 * injectPresenter sets the field from a given presenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositOpeningPetitionFragment_MembersInjector
    implements MembersInjector<DepositOpeningPetitionFragment> {
  private final Provider<DepositOpeningPetitionPresenter> presenterProvider;

  public DepositOpeningPetitionFragment_MembersInjector(
      Provider<DepositOpeningPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DepositOpeningPetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static MembersInjector<DepositOpeningPetitionFragment> create(
      Provider<DepositOpeningPetitionPresenter> presenterProvider) {
    return new DepositOpeningPetitionFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      DepositOpeningPetitionFragment instance, DepositOpeningPetitionPresenter presenter) {
    // This write needs the same package as the fragment, because the presenter field has package
    // access.
    instance.presenter = presenter;
  }
}
