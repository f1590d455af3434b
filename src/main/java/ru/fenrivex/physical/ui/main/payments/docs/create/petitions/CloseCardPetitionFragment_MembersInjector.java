/*
 * Dagger members injector that fills CloseCardPetitionFragment's presenter field. injectMembers
 * asks the provider for a presenter on each call, while the static injectPresenter assigns one
 * that is given directly.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CloseCardPetitionFragment_MembersInjector implements MembersInjector<CloseCardPetitionFragment> {
  private final Provider<CloseCardPetitionPresenter> presenterProvider;

  public CloseCardPetitionFragment_MembersInjector(
      Provider<CloseCardPetitionPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CloseCardPetitionFragment> create(
      Provider<CloseCardPetitionPresenter> presenterProvider) {
    return new CloseCardPetitionFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CloseCardPetitionFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CloseCardPetitionFragment instance,
      CloseCardPetitionPresenter presenter) {
    // A direct field write, possible because the field has package access and this class lives in
    // the same package.
    instance.presenter = presenter;
  }
}
