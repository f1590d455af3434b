/*
 * Dagger members injector that fills CloseDepositPetitionFragment's presenter field. injectMembers
 * asks the provider for a fresh presenter on each call, while the static injectPresenter assigns
 * one that is given directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseDepositPetitionFragment_MembersInjector implements MembersInjector<CloseDepositPetitionFragment> {
  private final Provider<CloseDepositPetitionPresenter> presenterProvider;

  public CloseDepositPetitionFragment_MembersInjector(
      Provider<CloseDepositPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloseDepositPetitionFragment> create(
      Provider<CloseDepositPetitionPresenter> presenterProvider) {
    return new CloseDepositPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CloseDepositPetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CloseDepositPetitionFragment instance,
      CloseDepositPetitionPresenter presenter) {
    // A direct field write, possible because the field has package access and this class lives in
    // the same package.
    instance.presenter = presenter;
  }
}
